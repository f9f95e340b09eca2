// Stand-in for a library's no-argument callback type (a Kotlin () -> Any? under an invented name):
// invoke computes and returns the callback's value.
package unnamed

interface ActionCallback : Function0<Any?>
