// Stand-in for helpers that library code calls under this invented name: asking a Compose node's
// layout node to redraw, the empty annotation arrays of Expo's record descriptors, and a gesture's
// focal point.
package unnamed

object EmptyAnnotations {
  @JvmStatic fun invalidateDraw(node: ModifierNode) {
    node.owner?.invalidateDraw()
  }

  @JvmStatic fun invalidate(node: ModifierNode) {
    invalidateDraw(node)
  }

  @JvmField val EMPTY = arrayOf<ClassAnnotation>()
  @JvmField val NONE = arrayOf<AnnotationSpec>()

  @JvmStatic fun focalX(event: android.view.MotionEvent, raw: Boolean): Float = focal(event, raw, true)

  @JvmStatic fun focalY(event: android.view.MotionEvent, raw: Boolean): Float = focal(event, raw, false)

  /** The mean of the pointers still down (a lifting pointer left out), on screen when raw. */
  private fun focal(event: android.view.MotionEvent, raw: Boolean, x: Boolean): Float {
    val up = if (event.actionMasked == android.view.MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
    val offset = if (!raw) 0f else if (x) event.rawX - event.x else event.rawY - event.y
    var sum = 0f
    var count = 0
    for (i in 0 until event.pointerCount) if (i != up) {
      sum += if (x) event.getX(i) else event.getY(i)
      count++
    }
    return if (count == 0) offset else sum / count + offset
  }
}
