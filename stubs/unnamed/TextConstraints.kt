// Stand-in for the width background measuring lays text out in (invented name here).
package unnamed

class TextConstraints(@JvmField val maxWidth: Int)
