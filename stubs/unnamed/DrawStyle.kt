// Stand-in for Compose's DrawStyle (invented name here): fill, or stroke of a width (> 0).
package unnamed

import android.graphics.Paint

open class DrawStyle(@JvmField val strokeWidth: Float) {
  fun applyTo(paint: Paint) {
    // A zero width fills here, while Compose's Stroke of width zero draws a hairline.
    if (strokeWidth > 0f) {
      paint.style = Paint.Style.STROKE
      paint.strokeWidth = strokeWidth
    } else {
      paint.style = Paint.Style.FILL
    }
  }
}
