// Stand-in for a Compose gradient brush (invented name here): the colours (packed as in
// DrawHelpers) spread evenly from the left edge to the right.
package unnamed

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

class BrushSpec(@JvmField val colors: LongArray) : Brush() {
  override fun applyTo(size: Long, paint: Paint, alpha: Float) {
    val argb = IntArray(colors.size) { DrawHelpers.argb(colors[it]) }
    paint.shader = LinearGradient(0f, 0f, maxOf(SizeUtils.width(size), 1f), 0f, argb, null, Shader.TileMode.CLAMP)
    paint.alpha = Math.round(255 * alpha.coerceIn(0f, 1f))
  }
}
