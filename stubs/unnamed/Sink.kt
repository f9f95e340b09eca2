// Stand-in for the receiver of a Compose screen's events (invented name here).
package unnamed

fun interface Sink {
  fun send(event: Any?)
}
