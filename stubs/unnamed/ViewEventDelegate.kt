// Stand-in for Expo's view event delegate (invented name here): the compiled form of a view's
// `val onX by EventDispatcher()`, bound to its view; calling onX sends the payload as event "onX"
// to the view's eventListener.
package unnamed

import expo.modules.kotlin.viewevent.ViewEventCallback
import expo.modules.kotlin.views.ExpoView
import kotlin.reflect.KProperty

class ViewEventDelegate(private val view: ExpoView) {
  operator fun getValue(thisRef: Any, property: KProperty<*>): ViewEventCallback<Map<String, Any?>> =
    ViewEventCallback { payload -> view.eventListener?.invoke(property.name, payload) }
}
