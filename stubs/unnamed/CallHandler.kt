// Stand-in: makes a call on a receiver with its parameters.
package unnamed

fun interface CallHandler {
  fun call(receiver: Any?, params: List<*>?, extra: Any?): Any?
}
