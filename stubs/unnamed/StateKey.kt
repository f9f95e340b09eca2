// Stand-in for a node's callback for entering or leaving a state; it may suspend.
package unnamed

interface StateKey {
  suspend fun onState(value: Any?)
}
