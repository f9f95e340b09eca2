// Stand-in for Compose's Key (invented name here): a key is its Android key code as a long.
package unnamed

import android.view.KeyEvent

object Key {
  /**
   * Each key is the bare Android key code; Compose's Key holds that code shifted left 32 bits.
   */
  @JvmField val Back = KeyEvent.KEYCODE_BACK.toLong()
  @JvmField val DirectionCenter = KeyEvent.KEYCODE_DPAD_CENTER.toLong()
  @JvmField val DirectionDown = KeyEvent.KEYCODE_DPAD_DOWN.toLong()
  @JvmField val DirectionLeft = KeyEvent.KEYCODE_DPAD_LEFT.toLong()
  @JvmField val DirectionRight = KeyEvent.KEYCODE_DPAD_RIGHT.toLong()
  @JvmField val DirectionUp = KeyEvent.KEYCODE_DPAD_UP.toLong()
  @JvmField val Enter = KeyEvent.KEYCODE_ENTER.toLong()
  @JvmField val Escape = KeyEvent.KEYCODE_ESCAPE.toLong()
  @JvmField val NavigateNext = KeyEvent.KEYCODE_NAVIGATE_NEXT.toLong()
  @JvmField val NavigatePrevious = KeyEvent.KEYCODE_NAVIGATE_PREVIOUS.toLong()
  @JvmField val NumPadEnter = KeyEvent.KEYCODE_NUMPAD_ENTER.toLong()
  @JvmField val PageDown = KeyEvent.KEYCODE_PAGE_DOWN.toLong()
  @JvmField val PageUp = KeyEvent.KEYCODE_PAGE_UP.toLong()
  @JvmField val Tab = KeyEvent.KEYCODE_TAB.toLong()

  @JvmStatic fun matches(key: Long, other: Long): Boolean = key == other
}
