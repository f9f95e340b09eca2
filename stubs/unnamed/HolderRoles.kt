// Stand-ins for library types, known here by invented names, that the library roles of
// MultiRoleHolder hold or implement: an accessibility action of a bottom sheet, the native
// library loader's recovery strategy and library source, a node of a timed-task heap, an entry
// of a fixed stack, and the payload of a status.
package unnamed

import android.view.View

/** An accessibility action run on a view; true when it was handled. */
interface ViewAction {
  fun onClick(view: View): Boolean
}

/** A source the native library loader searches for libraries. */
interface LibrarySource

/** A way to recover from a failed native library load; true when a retry may now succeed. */
interface LinkErrorRecovery {
  fun recover(error: UnsatisfiedLinkError, sources: Array<LibrarySource>): Boolean
}

/** A task in a min-heap ordered by sortKey; heapIndex is its slot, or -1 outside the heap. */
open class HeapNode(@JvmField var sortKey: Long) {
  @JvmField var heapIndex = -1
}

/** An entry pushed on a fixed-size stack. */
interface StackItem

/** What a status carries besides its code. */
interface StatusPayload
