// Stand-in: Kotlin's null-safe equality check as compiled code calls it (invented name here).
package unnamed

object ObjectUtils {
  @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second

  @JvmStatic fun sameObjects(first: Any?, second: Any?): Boolean = first === second

  /** Negative, zero or positive as first is below, equal to or above second. */
  @JvmStatic fun compare(first: Int, second: Int): Int = Integer.compare(first, second)

  /** A duration as an Int, saturating at Int's bounds. */
  @JvmStatic fun durationToInt(value: Long): Int = value.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()

  @JvmStatic fun compareLong(first: Long, second: Long): Int = first.compareTo(second)

  /** A cached draw node whose onDraw block gets a fresh result holder. */
  @JvmStatic fun newCachedDrawNode(onDraw: Function1<*, *>): CachedDrawNode = CachedDrawNode(DrawResultHolder(), onDraw)
}
