// Stand-in for the Compose runtime lambda that creates a mutable snapshot from the invalid set
// it is given (invented name here); 13 is the only kind the fragments use.
package unnamed


class NestedSnapshotLambda(
  private val read: Function1<*, *>?,
  @JvmField val kind: Int,
  private val write: Function1<*, *>?,
) : Function1<SnapshotIdSet, SnapshotBase> {
  override fun invoke(invalid: SnapshotIdSet): SnapshotBase =
    MutableSnapshotBase(SnapshotGlobals.newId(), invalid, read, write, false)
}
