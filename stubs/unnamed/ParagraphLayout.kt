// Stand-in for Compose's AndroidParagraph (invented name here): one paragraph laid out within
// constraints (see PackedConstraints) at most maxLines lines high, drawn with a colour or a brush.
// A non-zero ellipsize ends the last line with an ellipsis. Its height is at most the constraints'
// maximum height.
package unnamed

import android.graphics.Paint
import android.text.Layout
import android.text.TextUtils
import java.text.BreakIterator

class ParagraphLayout(@JvmField val paragraph: Paragraph, maxLines: Int, ellipsize: Int, constraints: Long) {
  @JvmField val textLayout: TextLayout
  @JvmField val height: Float
  @JvmField val placeholderRects: List<LayoutRect?>

  init {
    // Nothing here checks that maxLines is at least 1 or that the minimums are zero, which
    // Compose's AndroidParagraph requires and throws on.
    val width = if (PackedConstraints.hasBoundedWidth(constraints)) PackedConstraints.maxWidth(constraints)
      else Math.ceil(Layout.getDesiredWidth(paragraph.text, paragraph.paint).toDouble()).toInt()
    textLayout = TextLayout(paragraph.text, paragraph.paint, width, maxLines, if (ellipsize != 0) TextUtils.TruncateAt.END else null)
    height = minOf(textLayout.height, PackedConstraints.maxHeight(constraints).toFloat())
    val shownEnd = if (textLayout.lineCount == 0) 0 else textLayout.getLineEnd(textLayout.lineCount - 1)
    placeholderRects = paragraph.placeholders.map { range ->
      val start = TextRange.getStart(range)
      if (start >= shownEnd) null else {
        val line = textLayout.getLineForOffset(start)
        val layout = textLayout.layout
        val x1 = layout.getPrimaryHorizontal(start)
        val x2 = layout.getPrimaryHorizontal(minOf(TextRange.getEnd(range), layout.getLineEnd(line)))
        LayoutRect(minOf(x1, x2), textLayout.getLineTop(line), maxOf(x1, x2), textLayout.getLineBottom(line))
      }
    }
  }

  fun getWidth(): Float = textLayout.layout.width.toFloat()

  /** Draws with color (packed as in DrawHelpers; 0 keeps the paint's), a shadow and a style. */
  fun paint(canvas: Canvas, color: Long, shadow: Shadow?, drawStyle: DrawStyle?, drawContext: DrawContext?) {
    draw(canvas, shadow, drawStyle) { paint -> if (color != 0L) paint.color = DrawHelpers.argb(color) }
  }

  fun paintWithBrush(canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow?, drawStyle: DrawStyle?, drawContext: DrawContext?) {
    draw(canvas, shadow, drawStyle) { paint -> brush.applyTo(SizeUtils.pack(getWidth(), height), paint, alpha) }
  }

  private fun draw(canvas: Canvas, shadow: Shadow?, drawStyle: DrawStyle?, setUp: (Paint) -> Unit) {
    val paint = textLayout.layout.paint
    val saved = Paint(paint)
    try {
      setUp(paint)
      shadow?.applyTo(paint)
      drawStyle?.applyTo(paint)
      canvas.save()
      canvas.clipRect(0f, 0f, getWidth(), height, 0)
      textLayout.layout.draw(canvas.nativeCanvas)
      canvas.restore()
    } finally {
      paint.set(saved)
    }
  }

  /** Writes left, top, right, bottom of each character of range into array from arrayStart. */
  fun fillBoundingBoxes(range: Long, array: FloatArray, arrayStart: Int) {
    val layout = textLayout.layout
    var index = arrayStart
    for (offset in TextRange.getStart(range) until TextRange.getEnd(range)) {
      val line = layout.getLineForOffset(offset)
      val x1 = layout.getPrimaryHorizontal(offset)
      val x2 = if (offset + 1 >= layout.getLineEnd(line)) layout.getLineRight(line) else layout.getPrimaryHorizontal(offset + 1)
      array[index] = minOf(x1, x2)
      array[index + 1] = layout.getLineTop(line).toFloat()
      array[index + 2] = maxOf(x1, x2)
      array[index + 3] = layout.getLineBottom(line).toFloat()
      index += 4
    }
  }

  /**
   * The range from the first to the last character (granularity 0) or word (granularity 1) whose
   * bounds the strategy counts as inside rect; TextRange.Zero when there is none.
   */
  fun getRangeForRect(rect: LayoutRect, granularity: Int, strategy: InclusionStrategy): Long {
    val layout = textLayout.layout
    val text = layout.text.toString()
    if (textLayout.lineCount == 0 || text.isEmpty()) return TextRange.Zero
    val firstLine = layout.getLineForVertical(rect.top.toInt())
    val lastLine = minOf(layout.getLineForVertical(rect.bottom.toInt()), textLayout.lineCount - 1)
    val words = BreakIterator.getWordInstance()
    words.setText(text)
    var start = -1
    var end = -1
    for (line in firstLine..lastLine) {
      var segmentStart = layout.getLineStart(line)
      val lineEnd = layout.getLineEnd(line)
      while (segmentStart < lineEnd) {
        val segmentEnd = if (granularity == 1) minOf(words.following(segmentStart).let { if (it == BreakIterator.DONE) lineEnd else it }, lineEnd) else segmentStart + 1
        val x1 = layout.getPrimaryHorizontal(segmentStart)
        val x2 = if (segmentEnd >= lineEnd) layout.getLineRight(line) else layout.getPrimaryHorizontal(segmentEnd)
        val bounds = LayoutRect(minOf(x1, x2), layout.getLineTop(line).toFloat(), maxOf(x1, x2), layout.getLineBottom(line).toFloat())
        if (!Character.isWhitespace(text[segmentStart]) && strategy.isIncluded(bounds, rect)) {
          if (start < 0) start = segmentStart
          end = segmentEnd
        }
        segmentStart = segmentEnd
      }
    }
    return if (start < 0) TextRange.Zero else RangeFactory.createRange(start, end)
  }
}
