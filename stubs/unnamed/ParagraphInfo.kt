// Stand-in for Compose's ParagraphInfo (invented name here): a laid-out paragraph with its offsets
// and lines in the whole text and its top and bottom in the whole block.
package unnamed

class ParagraphInfo(
  @JvmField val paragraphLayout: ParagraphLayout,
  @JvmField val startIndex: Int,
  @JvmField val endIndex: Int,
  @JvmField val startLine: Int,
  @JvmField val endLine: Int,
  @JvmField val top: Float,
  @JvmField val bottom: Float,
) {
  fun toGlobalRect(rect: LayoutRect): LayoutRect = rect.translate(0f, top)

  fun toLocalRect(rect: LayoutRect): LayoutRect = rect.translate(0f, -top)

  /** An offset of the whole text as an offset of this paragraph, limited to the paragraph. */
  fun toLocalOffset(offset: Int): Int = offset.coerceIn(startIndex, endIndex) - startIndex

  /** A range of this paragraph as a range of the whole text; with treatZeroAsNull, Zero stays Zero. */
  fun toGlobalRange(range: Long, treatZeroAsNull: Boolean): Long {
    if (treatZeroAsNull && range == TextRange.Zero) return TextRange.Zero
    return RangeFactory.createRange(TextRange.getStart(range) + startIndex, TextRange.getEnd(range) + startIndex)
  }
}
