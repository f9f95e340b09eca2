// Stand-in for Compose's ShaderBrush (invented name here) holding a ready shader.
package unnamed

import android.graphics.Paint
import android.graphics.Shader

class ShaderBrushHolder(@JvmField val shader: Shader) : Brush() {
  /** The shader for a size; this brush has one shader for every size. */
  fun createShader(size: Long): Shader = shader

  override fun applyTo(size: Long, paint: Paint, alpha: Float) {
    paint.shader = createShader(size)
    paint.alpha = Math.round(255 * alpha.coerceIn(0f, 1f))
  }
}
