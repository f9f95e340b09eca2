// Stand-in for Compose's DrawScope.drawPath (invented name here). In mask, bit 1 means no colour
// was given (the style's colour is used), bit 2 no alpha (opaque) and bit 5 no blend mode
// (source over); a given blend mode is as in DrawHelpers.
package unnamed

import android.graphics.Paint

object DrawingUtils {
  @JvmStatic fun drawPath(scope: DrawingScope, path: PathData, color: Long, alpha: Float, style: PathStyle, blendMode: Int, mask: Int) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    style.applyTo(paint)
    val argb = DrawHelpers.argb(if (mask and 0x02 != 0) style.color else color)
    paint.color = argb
    if (mask and 0x04 == 0) paint.alpha = Math.round(android.graphics.Color.alpha(argb) * alpha.coerceIn(0f, 1f))
    if (mask and 0x20 == 0) DrawHelpers.applyBlendMode(paint, blendMode)
    scope.canvasScope.context.canvas.nativeCanvas.drawPath(path.path, paint)
  }
}
