// Stand-in for Compose's DrawScope drawing functions (invented name here). A colour packs its
// ARGB int in the high 32 bits of a long. Like compiled default arguments, bit i of mask means
// argument i (counted after the scope) was left out.
package unnamed

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

object DrawHelpers {
  @JvmStatic fun argb(color: Long): Int = (color ushr 32).toInt()

  @JvmStatic fun color(argb: Int): Long = argb.toLong() shl 32

  /** Blend mode i is the PorterDuff mode with ordinal i (0 to 11). */
  @JvmStatic fun applyBlendMode(paint: Paint, blendMode: Int) {
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.values()[blendMode])
  }

  /**
   * Draws shape at size: filled with brush, or else with color (default opaque black), and
   * outlined with borderColor (default none) at strokeWidth (default hairline); a style replaces
   * the fill.
   */
  @JvmStatic fun drawRounded(
    scope: PaintScope,
    shape: PaintBrush,
    color: Long,
    borderColor: Long,
    size: Long,
    strokeWidth: Float,
    brush: Brush?,
    style: DrawStyle?,
    blendMode: Int,
    mask: Int,
  ) {
    val canvas = scope.context.transform.canvas.nativeCanvas
    val outline = shape.outline(size)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    if (mask and 0x80 == 0) applyBlendMode(paint, blendMode)
    if (mask and 0x20 == 0 && brush != null) brush.applyTo(size, paint, 1f)
    else paint.color = if (mask and 0x02 != 0) android.graphics.Color.BLACK else argb(color)
    if (mask and 0x40 == 0 && style != null) style.applyTo(paint)
    canvas.drawPath(outline, paint)
    if (mask and 0x04 == 0) {
      val border = Paint(Paint.ANTI_ALIAS_FLAG)
      border.style = Paint.Style.STROKE
      border.strokeWidth = if (mask and 0x10 != 0) 0f else strokeWidth
      border.color = argb(borderColor)
      canvas.drawPath(outline, border)
    }
  }
}
