// Stand-ins for the small value types and events of Compose components that the merged lambdas of
// OneArgumentLambda take (invented names here): strings in value classes, events, a change event
// that goes to its listener, and the empty value a lambda gives back.
package unnamed

data class NameValue(@JvmField val value: String)

data class TextValue(@JvmField val value: String)

data class LabelValue(@JvmField val value: String)

data class TitleValue(@JvmField val value: String)

interface UpdateEvent

interface CloseEvent

interface ClickEvent

interface ScrollEvent

class ChangeEvent(@JvmField val value: Any?, @JvmField val listener: Function1<Any?, Any?>?)

object InputHelper {
  /** Hands the event's value to its listener. */
  @JvmStatic fun dispatch(event: ChangeEvent) {
    event.listener?.invoke(event.value)
  }
}

object EmptyHolder
