// Stand-in for Compose's Constraints(...) with default arguments (invented name here): bit i of
// mask means argument i was left out (min sizes default to 0, max sizes to unbounded).
package unnamed

object ConstraintsFactory {
  @JvmStatic fun fromBounds(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long =
    PackedConstraints.create(
      if (mask and 1 != 0) 0 else minWidth,
      if (mask and 2 != 0) PackedConstraints.INFINITY else maxWidth,
      if (mask and 4 != 0) 0 else minHeight,
      if (mask and 8 != 0) PackedConstraints.INFINITY else maxHeight,
    )
}
