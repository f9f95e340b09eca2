// Stand-in for Compose's Constraints(...) factory (invented name here); see PackedConstraints.
package unnamed

object ConstraintsBuilder {
  @JvmStatic fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
    PackedConstraints.create(minWidth, maxWidth, minHeight, maxHeight)
}
