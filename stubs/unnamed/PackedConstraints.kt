// Stand-in for Compose's Constraints (invented name here), packed in a long as four 16-bit fields:
// min width (lowest bits), max width, min height, max height. A max of 0xFFFF means unbounded
// and reads as Int.MAX_VALUE.
package unnamed

object PackedConstraints {
  const val INFINITY = Int.MAX_VALUE
  private const val UNBOUNDED = 0xFFFF

  @JvmStatic fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // Rejects sizes above 0xFFFE; Compose's Constraints accepts larger ones by varying its bit
    // split.
    require(minWidth in 0..0xFFFE && minHeight in 0..0xFFFE) { "Minimum size out of range" }
    require((maxWidth == INFINITY || maxWidth in minWidth..0xFFFE) && (maxHeight == INFINITY || maxHeight in minHeight..0xFFFE)) {
      "Maximum size out of range"
    }
    val maxW = if (maxWidth == INFINITY) UNBOUNDED else maxWidth
    val maxH = if (maxHeight == INFINITY) UNBOUNDED else maxHeight
    return minWidth.toLong() or (maxW.toLong() shl 16) or (minHeight.toLong() shl 32) or (maxH.toLong() shl 48)
  }

  private fun field(constraints: Long, shift: Int): Int = ((constraints ushr shift) and 0xFFFF).toInt()

  private fun max(constraints: Long, shift: Int): Int = field(constraints, shift).let { if (it == UNBOUNDED) INFINITY else it }

  @JvmStatic fun minWidth(constraints: Long): Int = field(constraints, 0)

  @JvmStatic fun maxWidth(constraints: Long): Int = max(constraints, 16)

  @JvmStatic fun minHeight(constraints: Long): Int = field(constraints, 32)

  @JvmStatic fun maxHeight(constraints: Long): Int = max(constraints, 48)

  @JvmStatic fun hasBoundedWidth(constraints: Long): Boolean = maxWidth(constraints) != INFINITY

  @JvmStatic fun hasBoundedHeight(constraints: Long): Boolean = maxHeight(constraints) != INFINITY
}
