// Stand-in for Compose's KeyInputModifierNode (invented name here).
package unnamed

import android.view.KeyEvent

interface KeyInputNode {
  fun onPreKeyEvent(keyEvent: KeyEvent): Boolean

  fun onKeyEvent(keyEvent: KeyEvent): Boolean
}
