// Stand-in for Compose's MultiParagraphIntrinsics (invented name here): the text split into
// paragraphs at line breaks (each break stays with the paragraph before it), and the
// placeholders as ranges of the whole text (packed as in TextRange), each given to the paragraph
// it starts in.
package unnamed

import android.text.TextPaint

class ParagraphIntrinsics(@JvmField val annotatedText: AnnotatedText, paint: TextPaint, @JvmField val placeholders: List<Long>) {
  @JvmField val paragraphs = ArrayList<ParagraphInfoSource>()

  init {
    val text = annotatedText.text
    var start = 0
    while (true) {
      val newline = text.indexOf('\n', start)
      val end = if (newline < 0) text.length else newline + 1
      val local = placeholders.filter { TextRange.getStart(it) in start until end }
        .map { RangeFactory.createRange(TextRange.getStart(it) - start, TextRange.getEnd(it) - start) }
      paragraphs.add(ParagraphInfoSource(Paragraph(text.substring(start, end), paint, local.toLongArray()), start, end))
      if (newline < 0) break
      start = end
    }
  }
}
