// Stand-in for the event delegates of Expo modules and views (invented names here): an event is
// got by its property, and emitting it sends the payload under the property's name.
package unnamed

class EventRegistry(private val sink: (String, Any?) -> Unit) {
  fun get(property: String): EventEmitter = EventEmitter { payload -> sink(property, payload) }
}

fun interface EventEmitter {
  fun emit(payload: Any?)
}

object ModuleEventProperties {
  @JvmField val properties = arrayOf("onChange", "onStateChange")
}

object ViewEventProperties {
  @JvmField val properties = arrayOf("onValueChange", "onDismissRequest")
}
