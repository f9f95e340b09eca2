// Stand-in for Compose's fixed-size intrinsics placeable (invented name here): the size an
// intrinsic query gave; kind tells which of the three intrinsic modifiers made it.
package unnamed

class FixedSizeItem(width: Int, height: Int, @JvmField val kind: Int) : Measured(width, height)
