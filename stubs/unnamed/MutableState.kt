// Stand-in for Compose's snapshot-backed mutable state (invented name here). Inside a mutable
// snapshot a write is recorded by the snapshot and seen only there until the snapshot is applied;
// outside one (or in the global snapshot) it changes the global value. Reads are reported to the snapshot's read observer
// and to SnapshotReads; a write that the policy counts as a change tells SnapshotReads. It is
// parcelled as its value and the id of its policy (0 structural, 1 referential, 2 never equal).
package unnamed

import android.os.Parcel
import android.os.Parcelable

open class MutableState(value: Any?, @JvmField val policy: SnapshotMutationPolicy) : ObservableState, Parcelable {
  /** The value outside every snapshot. */
  @JvmField var globalValue: Any? = value

  /** The global write count when the global value last changed (see SnapshotGlobals). */
  @JvmField var lastWrite: Long = 0L

  override fun getValue(): Any? {
    SnapshotReads.recordRead(this)
    val snapshot = SnapshotGlobals.current.get()
    return if (snapshot is SnapshotBase && snapshot !is GlobalSnapshotImpl) snapshot.read(this) else globalValue
  }

  override fun setValue(value: Any?) {
    val snapshot = SnapshotGlobals.current.get().takeIf { it is SnapshotBase && it !is GlobalSnapshotImpl } as SnapshotBase?
    val old = if (snapshot != null) snapshot.peek(this) else globalValue
    if (policy.equivalent(old, value)) return
    if (snapshot != null) snapshot.record(this, value) else SnapshotGlobals.writeGlobal(this, value)
    SnapshotReads.notifyWrite(this)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeValue(getValue())
    dest.writeInt(
      when (policy) {
        StructuralEqualityPolicy -> 0
        ReferentialEqualityPolicy -> 1
        NeverEqualPolicy -> 2
        else -> throw IllegalStateException("Only the structural, referential and never-equal policies can be saved")
      }
    )
  }

  override fun toString(): String = "MutableState(value=$globalValue)"

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<*> = StateCreator(0)
  }
}
