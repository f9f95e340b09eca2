// Stand-in for react-native-reanimated's pseudo-selector touch coordinator (the library ships only
// through npm): it keeps the child view under a touch pressed, as :active styles need, until the
// touch ends.
package com.swmansion.reanimated.pseudoSelectors

import android.view.MotionEvent
import android.view.ViewGroup

object TouchHoverCoordinator {
  /** Presses the children of root under the event while it is down; true when the event was over one. */
  @JvmStatic fun handleTouch(root: ViewGroup, event: MotionEvent): Boolean {
    val down = event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE
    var hit = false
    for (i in 0 until root.childCount) {
      val child = root.getChildAt(i)
      val inside = event.x >= child.left && event.x < child.right && event.y >= child.top && event.y < child.bottom
      child.isPressed = down && inside
      hit = hit || inside
    }
    return hit
  }
}
