// Stand-in for Compose helpers on packed offsets and sizes (invented name here; packing as in
// SizeUtils).
package unnamed

object OffsetUtils {
  /** Each of the two values made smaller by amount, not below zero. */
  @JvmStatic fun shrink(packed: Long, amount: Float): Long =
    SizeUtils.pack(maxOf(SizeUtils.width(packed) - amount, 0f), maxOf(SizeUtils.height(packed) - amount, 0f))

  /** An item's offset on the scroll axis: the low 32 bits for vertical, the high 32 otherwise. */
  @JvmStatic fun offsetOf(item: PageMeasure, direction: ScrollDirection): Int =
    if (direction == ScrollDirection.Vertical) item.position.toInt() else (item.position shr 32).toInt()
}
