// Stand-in for the default enter and exit callbacks of a node, which do nothing; a node skips
// launching work for them.
package unnamed

object CollectionStates {
  @JvmField val ENTER: StateKey = object : StateKey {
    override suspend fun onState(value: Any?) {}
  }

  @JvmField val EXIT: StateKey = object : StateKey {
    override suspend fun onState(value: Any?) {}
  }
}
