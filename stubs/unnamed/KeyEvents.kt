// Stand-in for Compose's key event helpers (invented name here): an Android key event's key and
// type as Compose reads them.
package unnamed

import android.view.KeyEvent

object KeyEvents {
  @JvmStatic fun getKeyId(event: KeyEvent): Long = event.keyCode.toLong()

  /** 2 for a key going down, 1 for one going up, 0 otherwise. */
  @JvmStatic fun getEventAction(event: KeyEvent): Int =
    when (event.action) {
      KeyEvent.ACTION_DOWN -> 2
      KeyEvent.ACTION_UP -> 1
      else -> 0
    }
}
