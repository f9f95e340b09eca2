// Stand-in for Compose's Constraints accessors (invented name here); the packing is
// PackedConstraints'.
package unnamed

object Constraints {
  @JvmStatic fun getMinWidth(constraints: Long): Int = PackedConstraints.minWidth(constraints)

  @JvmStatic fun getMaxWidth(constraints: Long): Int = PackedConstraints.maxWidth(constraints)

  @JvmStatic fun getMinHeight(constraints: Long): Int = PackedConstraints.minHeight(constraints)

  @JvmStatic fun getMaxHeight(constraints: Long): Int = PackedConstraints.maxHeight(constraints)

  @JvmStatic fun isHeightBounded(constraints: Long): Boolean = PackedConstraints.hasBoundedHeight(constraints)
}
