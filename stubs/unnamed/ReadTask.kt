// Stand-in for Compose's background text measurement task (invented name here): lays the text out
// ahead of time with the style, layout direction, density and width it will be shown with, as
// many lines as visibleLines lists (all lines when it is empty); the layout is kept in result.
package unnamed

import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint

class ReadTask(
  private val style: ComposeTextStyle,
  private val direction: Direction,
  private val visibleLines: List<*>,
  private val text: TextSpec,
  private val density: Density,
  private val constraints: TextConstraints,
  private val bold: Boolean,
) : Runnable {
  @Volatile @JvmField var result: StaticLayout? = null

  override fun run() {
    val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    paint.textSize = density.toPx(style.fontSizeSp * density.fontScale)
    if (bold) paint.typeface = Typeface.DEFAULT_BOLD
    val builder = StaticLayout.Builder.obtain(text.text, 0, text.text.length, paint, maxOf(constraints.maxWidth, 0))
      .setTextDirection(if (direction == Direction.Rtl) TextDirectionHeuristics.RTL else TextDirectionHeuristics.LTR)
    if (visibleLines.isNotEmpty()) builder.setMaxLines(visibleLines.size)
    result = builder.build()
  }
}
