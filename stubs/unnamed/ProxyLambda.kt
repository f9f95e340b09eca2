// Stand-in for the Compose runtime lambda that takes a new snapshot from the global one
// (invented name here; 7 is the only kind the fragments use): the new snapshot treats every
// snapshot still open as invalid, is itself marked open, and the global snapshot advances.
package unnamed


class ProxyLambda(@JvmField val kind: Int, private val create: Function1<SnapshotIdSet, *>) : Function0<Any?> {
  override fun invoke(): Any? {
    val snapshot = create.invoke(SnapshotGlobals.openIds) as AbstractSnapshot
    SnapshotGlobals.openIds = SnapshotGlobals.openIds.set(snapshot.id)
    SnapshotGlobals.advanceGlobal()
    return snapshot
  }
}
