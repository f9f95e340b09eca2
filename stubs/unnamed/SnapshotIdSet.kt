// Stand-in for Compose's SnapshotIdSet (invented name here): an immutable set of snapshot ids.
package unnamed

class SnapshotIdSet private constructor(private val ids: Set<Long>) {
  fun get(id: Long): Boolean = id in ids

  fun set(id: Long): SnapshotIdSet = SnapshotIdSet(ids + id)

  fun clear(id: Long): SnapshotIdSet = SnapshotIdSet(ids - id)

  override fun toString(): String = ids.toString()

  companion object {
    @JvmField val EMPTY = SnapshotIdSet(emptySet())
  }
}
