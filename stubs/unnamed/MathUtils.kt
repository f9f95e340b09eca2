// Stand-in: Kotlin's range helpers (coerceIn and the like) as compiled code calls them (invented
// name here).
package unnamed

object MathUtils {
  /** Fails when min is above max. */
  @JvmStatic fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

  @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

  /** The numbers from start up to, but not including, end. */
  @JvmStatic fun until(start: Int, end: Int): IntRange = IntRange(start, end - 1)

  @JvmStatic fun clampDouble(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)

  @JvmStatic fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
