// Stand-in for Compose's Snapshot base (invented name here): an id, the ids it treats as invalid
// (snapshots open when it was taken), and the observers of reads and writes.
package unnamed


abstract class AbstractSnapshot(@JvmField val id: Long, @JvmField var invalid: SnapshotIdSet) {
  @JvmField var disposed = false

  abstract val readObserver: Function1<Any?, Any?>?

  abstract val writeObserver: Function1<Any?, Any?>?

  abstract fun dispose()

  /** Runs block with this snapshot current on this thread. */
  fun <T> enter(block: () -> T): T {
    val previous = SnapshotGlobals.current.get()
    SnapshotGlobals.current.set(this)
    try {
      return block()
    } finally {
      SnapshotGlobals.current.set(previous)
    }
  }
}
