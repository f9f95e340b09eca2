// Stand-in for a Compose shape argument (invented name here): rounded corners of a size.
package unnamed

class ShapeSpec(@JvmField val corner: CornerSize)
