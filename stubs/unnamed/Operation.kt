// Stand-in: records an event for a target in a change set when it runs, or, when `remove`
// is set, forgets the target's event.
package unnamed

class Operation(
    @JvmField val changeSet: ChangeSet,
    @JvmField val target: Target,
    @JvmField val remove: Boolean,
    @JvmField val event: Int,
) : Runnable {
  override fun run() {
    if (remove) changeSet.events.remove(target) else changeSet.events[target] = event
  }
}
