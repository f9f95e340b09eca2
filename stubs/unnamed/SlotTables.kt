// Stand-in for the Compose slot resolution (invented names here): a node whose table is a state,
// and a table of groups whose rows start at given offsets.
package unnamed

/** Resolves where a slot lands from the cursors and the node's data. */
interface SlotIndexResolver {
  fun resolveSlot(inputIndex: Int, outputIndex: Int, readCursor: Int, writeCursor: Int, nodeDataA: Int, nodeDataB: Int): Int
}

class AnchorNode(@JvmField val tableState: ObservableState)

/** Groups in rows; row r starts at rowStarts[r]. */
class GroupTable(@JvmField val rowStarts: IntArray)
