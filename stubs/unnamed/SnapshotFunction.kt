// Stand-in for the Compose runtime lambda that creates a read-only snapshot from the invalid set
// it is given (invented name here); 0 is the only kind the fragments use.
package unnamed


class SnapshotFunction(@JvmField val kind: Int, private val read: Function1<*, *>?) :
  Function1<SnapshotIdSet, MutableSnapshotBase> {
  override fun invoke(invalid: SnapshotIdSet): MutableSnapshotBase =
    MutableSnapshotBase(SnapshotGlobals.newId(), invalid, read, null, true)
}
