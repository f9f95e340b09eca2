// Stand-in for Compose's Painter (invented name here): draw passes alpha and colour filter to
// the painter when they change; a painter that does not take them gets them applied by a layer.
package unnamed

import android.graphics.Paint

abstract class PainterBase {
  private var currentAlpha = 1f
  private var currentFilter: ColorFilterSpec? = null
  private var layerAlpha = 1f
  private var layerFilter: ColorFilterSpec? = null

  abstract fun getSize(): Long

  abstract fun onDraw(drawScope: DrawScope)

  /** Whether this painter applies alpha itself. */
  open fun setAlpha(alpha: Float): Boolean = false

  /** Whether this painter applies the colour filter itself. */
  open fun setColorFilter(colorFilter: ColorFilterSpec?): Boolean = false

  fun draw(drawScope: DrawScope, alpha: Float, colorFilter: ColorFilterSpec?) {
    if (alpha != currentAlpha) {
      layerAlpha = if (setAlpha(alpha)) 1f else alpha
      currentAlpha = alpha
    }
    if (colorFilter != currentFilter) {
      layerFilter = if (setColorFilter(colorFilter)) null else colorFilter
      currentFilter = colorFilter
    }
    if (layerAlpha == 1f && layerFilter == null) {
      onDraw(drawScope)
      return
    }
    val paint = Paint()
    paint.alpha = Math.round(255 * layerAlpha)
    paint.colorFilter = layerFilter?.filter
    val canvas = drawScope.drawContext.canvas.nativeCanvas
    canvas.saveLayer(null, paint)
    try {
      onDraw(drawScope)
    } finally {
      canvas.restore()
    }
  }
}
