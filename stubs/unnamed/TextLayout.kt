// Stand-in for Compose's TextLayout (invented name here) over an Android StaticLayout: at most
// maxLines lines (the last one ellipsized when ellipsize is given), and whether the text needed
// more.
package unnamed

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

class TextLayout(text: CharSequence, paint: TextPaint, width: Int, maxLines: Int, @JvmField val ellipsize: TextUtils.TruncateAt?) {
  @JvmField val layout: Layout
  @JvmField val didExceedMaxLines: Boolean
  @JvmField val lineCount: Int
  @JvmField val topPadding: Int

  init {
    val full = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build()
    didExceedMaxLines = full.lineCount > maxLines
    layout = if (didExceedMaxLines) {
      StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setMaxLines(maxLines).setEllipsize(ellipsize).build()
    } else {
      full
    }
    lineCount = minOf(layout.lineCount, maxLines)
    topPadding = layout.topPadding
  }

  /** The bottom of the last line shown. */
  val height: Float
    get() = if (lineCount == 0) 0f else layout.getLineBottom(lineCount - 1).toFloat()

  fun getLineTop(line: Int): Float = layout.getLineTop(line).toFloat()

  fun getLineBottom(line: Int): Float = layout.getLineBottom(line).toFloat()

  fun getLineEnd(line: Int): Int = layout.getLineEnd(line)

  fun getLineForOffset(offset: Int): Int = minOf(layout.getLineForOffset(offset), maxOf(lineCount - 1, 0))

  /** How far the line's paragraph is indented from the left edge. */
  fun getHorizontalPadding(line: Int): Float = layout.getParagraphLeft(line).toFloat()

  fun getLayoutHelper(): LayoutHelper = LayoutHelper(layout)
}
