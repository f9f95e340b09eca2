// Stand-in: registers a listener for a target in a change set when it runs.
package unnamed

class AddOperation(
    @JvmField val changeSet: ChangeSet,
    @JvmField val target: Target,
    @JvmField val listener: Listener,
) : Runnable {
  override fun run() {
    changeSet.listeners.getOrPut(target) { ArrayList() }.add(listener)
  }
}
