// Stand-in for Compose's VectorComponent (invented name here): draws a vector group with an
// alpha and a colour filter (the one given, or else its own colour filter state), and calls
// invalidateCallback when its content changes.
package unnamed

import android.graphics.Paint

class DrawingComponent(group: VectorGroup) {
  @JvmField val colorFilterState = MutableState(null, StructuralEqualityPolicy)
  @JvmField var invalidateCallback: ActionCallback? = null

  var group: VectorGroup = group
    set(value) {
      field = value
      invalidateCallback?.invoke()
    }

  fun draw(drawScope: DrawScope, alpha: Float, colorFilter: ColorFilterSpec?) {
    val canvas = drawScope.drawContext.canvas.nativeCanvas
    val filter = colorFilter ?: colorFilterState.getValue() as ColorFilterSpec?
    for ((path, style) in group.children) {
      val paint = Paint(Paint.ANTI_ALIAS_FLAG)
      style.applyTo(paint)
      val argb = DrawHelpers.argb(style.color)
      paint.color = argb
      paint.alpha = Math.round(android.graphics.Color.alpha(argb) * alpha.coerceIn(0f, 1f))
      paint.colorFilter = filter?.filter
      canvas.drawPath(path.path, paint)
    }
  }
}
