// Stand-in for Compose's Measurable (invented name here): a child that can be asked its
// intrinsic sizes and measured under packed constraints (see PackedConstraints).
package unnamed

interface MeasurableChild {
  /** The child's parent data. */
  fun getValue(): Any?

  fun getMinIntrinsicWidth(height: Int): Int

  fun getMaxIntrinsicWidth(height: Int): Int

  fun getMinIntrinsicHeight(width: Int): Int

  fun getMaxIntrinsicHeight(width: Int): Int

  fun measure(constraints: Long): Measured
}
