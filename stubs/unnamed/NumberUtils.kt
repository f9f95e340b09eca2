// Stand-in: Kotlin's number helpers as compiled code calls them (invented name here).
package unnamed

object NumberUtils {
  @JvmStatic fun compare(first: Long, second: Long): Int = first.compareTo(second)

  /** Rounds half up; NaN gives 0. */
  @JvmStatic fun round(value: Float): Int = Math.round(value)

  /** Rounds to the nearest whole number, halves to even (Kotlin's round). */
  @JvmStatic fun round(value: Double): Double = kotlin.math.round(value)
}
