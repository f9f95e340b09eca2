// Stand-in for Compose's TextRange(start, end) (invented name here); see TextRange.
package unnamed

object RangeFactory {
  @JvmStatic fun createRange(start: Int, end: Int): Long = SizeUtils.packInts(start, end)
}
