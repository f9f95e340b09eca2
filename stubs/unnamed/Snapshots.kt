// Stand-in for the Compose runtime's Snapshot companion (invented name here): the snapshot
// current on this thread, and reading without read observation (Snapshot.withoutReadObservation):
// a mutable snapshot is replaced for the time by a read-only one nested in it without an
// observer, which sees the same values.
package unnamed

object Snapshots {
  /** The snapshot current on this thread, or null outside every snapshot. */
  @JvmStatic fun current(): AbstractSnapshot? = SnapshotGlobals.current.get()

  /** Makes current a snapshot that reads as snapshot does but tells no observer; returns it. */
  @JvmStatic fun makeCurrentNonObservable(snapshot: AbstractSnapshot?): AbstractSnapshot? {
    if (snapshot !is SnapshotBase || snapshot is GlobalSnapshotImpl || snapshot.readObserver == null) return snapshot
    val unobserved = snapshot.takeSnapshot(null)
    SnapshotGlobals.current.set(unobserved)
    return unobserved
  }

  /** Undoes makeCurrentNonObservable: snapshot is current again. */
  @JvmStatic fun restoreNonObservable(snapshot: AbstractSnapshot?, unobserved: AbstractSnapshot?, @Suppress("UNUSED_PARAMETER") readObserver: Function1<*, *>?) {
    if (unobserved === snapshot) return
    unobserved?.dispose()
    SnapshotGlobals.current.set(snapshot)
  }
}
