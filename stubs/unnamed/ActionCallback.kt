// Stand-in for a library's no-argument callback type (a Kotlin () -> Any? under an invented name):
// invoke computes and returns the callback's value. A fun interface, so Kotlin lambdas convert to it.
package unnamed

fun interface ActionCallback : Function0<Any?>
