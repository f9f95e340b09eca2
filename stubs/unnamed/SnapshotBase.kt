// Stand-in for Compose's MutableSnapshot (invented name here). Writes made while it is current
// are recorded here; applying copies them to the parent snapshot or, without a parent, to the
// global values, and fails when a global value changed since this snapshot was taken to one that
// the state's policy does not count as equal.
package unnamed


abstract class SnapshotBase(
  id: Long,
  invalid: SnapshotIdSet,
  readObserver: Function1<*, *>?,
  writeObserver: Function1<*, *>?,
) : AbstractSnapshot(id, invalid) {
  @Suppress("UNCHECKED_CAST")
  override val readObserver = readObserver as Function1<Any?, Any?>?

  @Suppress("UNCHECKED_CAST")
  override val writeObserver = writeObserver as Function1<Any?, Any?>?

  @JvmField var parent: SnapshotBase? = null
  @JvmField var readOnly = false
  @JvmField var applied = false

  /** The global write count when this snapshot was taken. */
  @JvmField val takenAt: Long = SnapshotGlobals.writeCount

  /** The recorded writes, by state. */
  @JvmField val modified = LinkedHashMap<MutableState, Any?>()

  open fun checkWritable() {
    check(!readOnly) { "Cannot modify a state object in a read-only snapshot" }
    check(!applied && !disposed) { "Cannot modify a snapshot that was applied or disposed" }
  }

  open fun checkReadOnly() {
    check(!disposed) { "Cannot take a snapshot of a disposed snapshot" }
  }

  /** The value of state as this snapshot sees it, without telling any observer. */
  fun peek(state: MutableState): Any? {
    var snapshot: SnapshotBase? = this
    while (snapshot != null) {
      if (snapshot.modified.containsKey(state)) return snapshot.modified[state]
      snapshot = snapshot.parent
    }
    return state.globalValue
  }

  fun read(state: MutableState): Any? {
    readObserver?.invoke(state)
    return peek(state)
  }

  fun record(state: MutableState, value: Any?) {
    checkWritable()
    modified[state] = value
    writeObserver?.invoke(state)
  }

  /** A mutable snapshot nested in this one; applying it writes into this one. */
  open fun nestedSnapshot(read: Function1<*, *>?, write: Function1<*, *>?): SnapshotBase {
    checkReadOnly()
    val nested = NestedSnapshotLambda(read, 13, write).invoke(invalid)
    nested.parent = this
    return nested
  }

  /** A read-only snapshot nested in this one. */
  open fun takeSnapshot(read: Function1<*, *>?): AbstractSnapshot {
    checkReadOnly()
    val nested = SnapshotFunction(0, read).invoke(invalid)
    nested.parent = this
    return nested
  }

  open fun applyDirectly(): ApplyResult {
    synchronized(SnapshotGlobals.GLOBAL_LOCK) {
      if (applied || disposed) return ApplyResult.Failure("Snapshot $id was already applied or disposed")
      val target = parent
      if (target == null) {
        for ((state, value) in modified) {
          // A differing later global write fails outright here, whereas Compose first offers the
          // state's policy a merge.
          if (state.lastWrite > takenAt && !state.policy.equivalent(state.globalValue, value)) {
            return ApplyResult.Failure("State changed globally after snapshot $id was taken")
          }
        }
        for ((state, value) in modified) SnapshotGlobals.writeGlobal(state, value)
      } else {
        target.checkWritable()
        // The nested writes overwrite the parent's here without a conflict check; Compose checks
        // them against the parent.
        target.modified.putAll(modified)
      }
      applied = true
      releaseLocked()
    }
    return ApplyResult.Success
  }

  /** Applies, throwing when the changes could not be applied. */
  open fun applyChanges() {
    val result = applyDirectly()
    if (result is ApplyResult.Failure) throw IllegalStateException(result.reason)
  }

  override fun dispose() {
    if (disposed) return
    disposed = true
    synchronized(SnapshotGlobals.GLOBAL_LOCK) { releaseLocked() }
  }

  /** Marks this snapshot's id closed; the caller holds the global lock. */
  fun releaseLocked() {
    SnapshotGlobals.openIds = SnapshotGlobals.openIds.clear(id)
  }
}
