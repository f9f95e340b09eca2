// Stand-in for Compose's SolidColor brush (invented name here); colour packed as in DrawHelpers.
package unnamed

import android.graphics.Paint

class SolidColorBrush(@JvmField val color: Long) : Brush() {
  override fun applyTo(size: Long, paint: Paint, alpha: Float) {
    val argb = DrawHelpers.argb(color)
    paint.shader = null
    paint.color = argb
    paint.alpha = Math.round(android.graphics.Color.alpha(argb) * alpha.coerceIn(0f, 1f))
  }
}
