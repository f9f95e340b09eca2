// Stand-in for Compose's AndroidComposeView (invented name here): the Android view that hosts
// composed content, with its focus owner.
package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.SoundEffectConstants
import android.view.View
import android.widget.FrameLayout

open class HostView(context: Context) : FrameLayout(context) {
  private val focusOwner = FocusOwnerImpl()

  fun getFocusOwner(): FocusOwner = focusOwner

  fun getView(): View = this

  /** Whether a move in direction reaches another focus target of this host. */
  fun canMoveFocus(direction: Int): Boolean = focusOwner.targetIn(direction) != null

  /** Where the focused embedded Android view is, in this view's coordinates; null without one. */
  fun getEmbeddedViewFocusRect(): FloatRect? {
    val focused = findFocus() ?: return null
    if (focused === this) return null
    val rect = Rect()
    focused.getDrawingRect(rect)
    offsetDescendantRectToMyCoords(focused, rect)
    return FloatRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
  }

  /** Plays the navigation sound of a focus move (MoveDirection, repeated key). */
  @get:JvmName("getPlayNavigationSoundEffect\$ui")
  val playNavigationSoundEffect: Function2<Any?, Any?, Unit> = { direction, repeat ->
    val value = (direction as MoveDirection).value
    val repeated = repeat as Boolean && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    playSoundEffect(
      when (value) {
        3 -> if (repeated) SoundEffectConstants.NAVIGATION_REPEAT_LEFT else SoundEffectConstants.NAVIGATION_LEFT
        4, 1 -> if (repeated) SoundEffectConstants.NAVIGATION_REPEAT_RIGHT else SoundEffectConstants.NAVIGATION_RIGHT
        5, 2 -> if (repeated) SoundEffectConstants.NAVIGATION_REPEAT_UP else SoundEffectConstants.NAVIGATION_UP
        6 -> if (repeated) SoundEffectConstants.NAVIGATION_REPEAT_DOWN else SoundEffectConstants.NAVIGATION_DOWN
        else -> SoundEffectConstants.CLICK
      }
    )
  }
}
