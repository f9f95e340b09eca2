// Stand-in for Compose's DrawScope (invented name here): a draw context and the layout direction.
package unnamed

open class DrawScope(val drawContext: DrawContext, val layoutDirection: Direction) {
  val size: Long
    get() = drawContext.size

  /** The middle of the drawn size, packed as in SizeUtils. */
  val center: Long
    get() = SizeUtils.pack(SizeUtils.width(size) / 2f, SizeUtils.height(size) / 2f)

  /**
   * Fills a rectangle at topLeft of the given size (packed as in SizeUtils) with the color (a
   * Compose sRGB color: its ARGB in the high 32 bits), its alpha times [alpha].
   */
  fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float) {
    val argb = (color ushr 32).toInt()
    val paint = android.graphics.Paint()
    paint.color = argb
    paint.alpha = (android.graphics.Color.alpha(argb) * alpha).toInt()
    val left = SizeUtils.width(topLeft)
    val top = SizeUtils.height(topLeft)
    drawContext.canvas.nativeCanvas.drawRect(left, top, left + SizeUtils.width(size), top + SizeUtils.height(size), paint)
  }

  companion object {
    /**
     * drawRect as Kotlin calls it with default arguments: mask bit 2 leaves out topLeft (the
     * origin) and bit 4 the size (the rest of the drawn size); only the filled style is drawn.
     */
    @JvmStatic fun `drawRect$default`(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) {
      val origin = if (mask and 2 != 0) 0L else topLeft
      val extent =
        if (mask and 4 != 0) SizeUtils.pack(SizeUtils.width(scope.size) - SizeUtils.width(origin), SizeUtils.height(scope.size) - SizeUtils.height(origin)) else size
      // The style is ignored here, so a stroke still fills, unlike Compose, which draws only the
      // outline.
      scope.drawRect(color, origin, extent, alpha)
    }
  }
}
