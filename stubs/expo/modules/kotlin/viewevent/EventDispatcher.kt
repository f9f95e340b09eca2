// Stand-in for Expo's view event dispatcher: `val onX by EventDispatcher()` in an ExpoView gives a
// callable that sends its payload as event "onX" to the view's eventListener.
package expo.modules.kotlin.viewevent

import expo.modules.kotlin.views.ExpoView
import kotlin.reflect.KProperty

class EventDispatcher {
  private var view: ExpoView? = null
  private var name = ""

  operator fun getValue(thisRef: ExpoView, property: KProperty<*>): EventDispatcher {
    view = thisRef
    name = property.name
    return this
  }

  operator fun invoke(payload: Map<String, Any?>) {
    view?.eventListener?.invoke(name, payload)
  }
}
