// Stand-in: the listeners registered for each target and the last event each target was sent.
package unnamed

class ChangeSet {
  @JvmField val listeners = LinkedHashMap<Target, MutableList<Listener>>()
  @JvmField val events = LinkedHashMap<Target, Int>()
}
