// Stand-in for Compose's text Shadow (invented name here): colour (packed as in DrawHelpers),
// offset (packed as in SizeUtils) and blur radius.
package unnamed

import android.graphics.Paint

class Shadow(@JvmField val color: Long, @JvmField val offset: Long, @JvmField val blurRadius: Float) {
  fun applyTo(paint: Paint) {
    paint.setShadowLayer(blurRadius, SizeUtils.width(offset), SizeUtils.height(offset), DrawHelpers.argb(color))
  }
}
