// Stand-in for React Native's view event (invented name here): an event of one view on a surface,
// with its name and data, and whether a newer event of the same kind may replace it.
package unnamed

import com.facebook.react.bridge.WritableMap

/** Something dispatched under an event name. */
interface Dispatchable {
  fun getEventName(): String
}

/** A source of events or work that its subtypes let stop or reset. */
interface ReactiveSource

abstract class ViewEvent(private val viewTag: Int, private val surfaceId: Int) : Dispatchable {
  fun getViewTag(): Int = viewTag

  fun getSurfaceId(): Int = surfaceId

  abstract fun getEventData(): WritableMap?

  /** Events with the same name, view and key coalesce. */
  open fun getCoalescingKey(): Short = 0

  open fun canCoalesce(): Boolean = true
}
