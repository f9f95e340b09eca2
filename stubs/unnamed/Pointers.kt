// Stand-in for Compose's pointer input internals (invented names here): one batch of pointer
// samples from a motion event, the tracked history of a pointer, the mapping of screen positions
// to the layout's own, and the processed event.
package unnamed

/** The samples of one motion event, by pointer. */
class PointerBatch(@JvmField val pointers: List<PointerSample>)

/** One pointer's state in a motion event; positions are packed offsets. */
class PointerSample(
  @JvmField val id: Long,
  @JvmField val uptime: Long,
  @JvmField val position: Long,
  @JvmField val positionOnScreen: Long,
  @JvmField val down: Boolean,
  @JvmField val pressure: Float,
  @JvmField val type: Int,
  @JvmField val historical: List<*>?,
  @JvmField val scrollDelta: Long,
  @JvmField val originalPosition: Long,
  @JvmField val classification: Int,
  @JvmField val sourceFlags: Int,
)

/** What is kept of a pointer that is down, for the next batch. */
class PointerHistory(@JvmField val uptime: Long, @JvmField val positionOnScreen: Long, @JvmField val down: Boolean)

/** Maps a packed screen offset to the layout's own coordinates. */
fun interface PositionMapper {
  fun screenToLocal(positionOnScreen: Long): Long
}

/** The changes by pointer id, with the batch they came from. */
class ProcessedPointerEvent(@JvmField val changes: ArrayBackedList, @JvmField val batch: PointerBatch)
