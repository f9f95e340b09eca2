// Stand-in for the value types of Expo's type converters (invented name here): each has a name and
// the function that gives its value for JavaScript.
package unnamed

open class ValueType(@JvmField val name: String, @JvmField val defaultSpec: Function1<Any?, Any?>) {
  override fun toString(): String = name
}

object DefaultSpec {
  @JvmField val BOOLEAN: Function1<Any?, Any?> = { value -> value as? Boolean ?: false }

  @JvmField val unit: Function1<Any?, Any?> = { _ -> Unit }
}

object StackTraces {
  @JvmField val DEFAULT = arrayOf<StackTraceElement>()
}
