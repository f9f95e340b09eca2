// Stand-in for react-native-gesture-handler's handler base (invented name here): the gesture's
// state (0 undetermined, 1 failed, 2 began, 3 cancelled, 4 active, 5 ended) and its moves, fed one
// touch event at a time; a finished gesture resets for the next one. With the stylus and velocity
// helpers its handlers use.
package unnamed

import android.view.MotionEvent
import android.view.VelocityTracker

abstract class BaseGestureHandler {
  @JvmField var state = 0
  @JvmField var enabled = true

  /** Feeds one touch event to the handler. */
  fun handle(event: MotionEvent) {
    onHandle(event, event)
    if (state == 1 || state == 3 || state == 5) {
      onReset()
      state = 0
    }
  }

  abstract fun onHandle(firstEvent: MotionEvent, event: MotionEvent)

  fun shouldSkipEvent(event: MotionEvent): Boolean = !enabled

  fun begin() {
    if (state == 0) state = 2
  }

  open fun activate(force: Boolean) {
    if (state == 0 || state == 2 || (force && state != 4)) state = 4
  }

  fun end() {
    if (state == 2 || state == 4) state = 5
  }

  fun fail() {
    if (state == 0 || state == 2 || state == 4) state = 1
  }

  fun cancel() {
    if (state == 2 || state == 4) {
      onCancel()
      state = 3
    }
  }

  open fun isContinuous(): Boolean = false

  open fun onCancel() {}

  open fun onReset() {}

  open fun resetProgress() {}

  /** Restores the configuration a handler is created with. */
  open fun resetConfig() {
    enabled = true
  }
}

/** A stylus's pressure, tilt and orientation at one event; all 0 when no stylus is down. */
class StylusState(
  @JvmField val pressure: Float = 0f,
  @JvmField val tilt: Float = 0f,
  @JvmField val orientation: Float = 0f,
)

object StylusReader {
  @JvmStatic fun read(event: MotionEvent) = StylusState(event.pressure, event.getAxisValue(MotionEvent.AXIS_TILT), event.orientation)
}

object VelocityUtils {
  /** Adds the event to the tracker in screen coordinates, leaving the event as it was. */
  @JvmStatic fun addMovement(tracker: VelocityTracker, event: MotionEvent) {
    val dx = event.rawX - event.x
    val dy = event.rawY - event.y
    event.offsetLocation(dx, dy)
    tracker.addMovement(event)
    event.offsetLocation(-dx, -dy)
  }
}
