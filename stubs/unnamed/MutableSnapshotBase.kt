// Stand-in for the snapshots that Compose takes from the global one (invented name here): a
// mutable or a read-only snapshot (see SnapshotBase).
package unnamed


class MutableSnapshotBase(
  id: Long,
  invalid: SnapshotIdSet,
  readObserver: Function1<*, *>?,
  writeObserver: Function1<*, *>?,
  readOnly: Boolean,
) : SnapshotBase(id, invalid, readObserver, writeObserver) {
  init {
    this.readOnly = readOnly
  }
}
