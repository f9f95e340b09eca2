// Stand-in for Compose's focus helpers (invented name here): the focus directions (see
// MoveDirection) and their Android View.FOCUS_* equivalents.
package unnamed

import android.view.View

object FocusUtils {
  @JvmField val directions = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8)

  /** The Android direction, or null for enter and exit, which have none. */
  @JvmStatic fun toAndroidDirection(direction: Int): Int? =
    when (direction) {
      1 -> View.FOCUS_FORWARD
      2 -> View.FOCUS_BACKWARD
      3 -> View.FOCUS_LEFT
      4 -> View.FOCUS_RIGHT
      5 -> View.FOCUS_UP
      6 -> View.FOCUS_DOWN
      else -> null
    }
}
