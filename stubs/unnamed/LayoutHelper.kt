// Stand-in for Compose's LayoutHelper (invented name here): questions about a layout's lines.
package unnamed

import android.text.Layout

class LayoutHelper(@JvmField val layout: Layout) {
  /** The line end without the trailing whitespace of the line. */
  fun lineEndToVisibleEnd(lineEnd: Int, lineStart: Int): Int {
    val text = layout.text
    var end = lineEnd
    while (end > lineStart && Character.isWhitespace(text[end - 1])) end--
    return end
  }
}
