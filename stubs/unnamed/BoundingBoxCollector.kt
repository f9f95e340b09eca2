// Stand-in for the Compose lambda that collects character boxes of a range paragraph by
// paragraph (invented name here): each paragraph writes its part of the range into the array at
// position, moved down to the paragraph's top; position moves on and maxBottom is the bottom of
// the last paragraph written.
package unnamed


class BoundingBoxCollector(
  private val range: Long,
  private val array: FloatArray,
  private val position: IntHolder,
  private val maxBottom: FloatRef,
) : Function1<ParagraphInfo, Unit> {
  override fun invoke(info: ParagraphInfo) {
    val start = maxOf(TextRange.getStart(range), info.startIndex)
    val end = minOf(TextRange.getEnd(range), info.endIndex)
    if (start >= end) return
    info.paragraphLayout.fillBoundingBoxes(RangeFactory.createRange(start - info.startIndex, end - info.startIndex), array, position.value)
    val last = position.value + (end - start) * 4
    var i = position.value
    while (i < last) {
      array[i + 1] += info.top
      array[i + 3] += info.top
      i += 4
    }
    position.value = last
    maxBottom.value = info.bottom
  }
}
