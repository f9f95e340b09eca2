// Stand-in: a change of a state, which is set or not.
package unnamed

class StateChange(private val set: Boolean) {
  fun isSet(): Boolean = set
}
