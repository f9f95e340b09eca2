// Stand-in: gives the current session, if any.
package unnamed

fun interface SessionSource {
  fun current(): SessionState?
}
