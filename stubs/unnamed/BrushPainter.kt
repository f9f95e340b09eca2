// Stand-in for Compose's MultiParagraph brush drawing (invented name here): each paragraph is
// drawn with the brush, one below the other.
package unnamed

object BrushPainter {
  @JvmStatic fun paint(
    multiParagraph: MultiParagraph,
    canvas: Canvas,
    brush: Brush,
    alpha: Float,
    shadow: Shadow?,
    drawStyle: DrawStyle?,
    drawContext: DrawContext?,
  ) {
    for (info in multiParagraph.paragraphInfos) {
      val layout = (info as ParagraphInfo).paragraphLayout
      layout.paintWithBrush(canvas, brush, alpha, shadow, drawStyle, drawContext)
      canvas.translate(0f, layout.height)
    }
  }
}
