// Stand-in for the state a Compose screen shows (invented name here).
package unnamed

fun interface Source {
  fun current(): Any?
}
