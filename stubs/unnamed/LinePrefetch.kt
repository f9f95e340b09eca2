// Stand-in for Compose's lazy grid line prefetch (invented names here): the layout info that
// gives each line's items (content type and constraints), the prefetcher that schedules one
// item, and the callback that counts the premeasured items of a line.
package unnamed

/** Where line prefetch finds the layout info: fixed, or the state of the last measure. */
class PrefetchState(
  @JvmField val usesFixedInfo: Boolean,
  @JvmField val fixedInfo: ItemLayoutInfo?,
  @JvmField val infoState: ObservableState,
  @JvmField val prefetcher: Prefetcher,
)

/** The items of each line as (content type, constraints) pairs; the lines whose items are all premeasured. */
class ItemLayoutInfo(@JvmField val itemsAt: Function1<Int, List<Pair<Int, ConstraintsBox>>>) {
  @JvmField val prefetchedLines = ArrayList<Int>()
}

/** Compose's Constraints as a boxed value. */
class ConstraintsBox(@JvmField val packed: Long)

/** Schedules the premeasure of one item; onPremeasured runs once it is done. */
fun interface Prefetcher {
  fun schedule(contentType: Int, constraints: Long, highPriority: Boolean, onPremeasured: Function1<Any?, Unit>): Any?
}

/** Counts a line's premeasured items (counter starts at 1); the last one marks the line prefetched. */
class LinePrefetchCallback(
  @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
  private val counter: IntHolder,
  private val items: List<*>,
  private val line: Int,
  private val info: ItemLayoutInfo,
) : Function1<Any?, Unit> {
  override fun invoke(scope: Any?) {
    if (counter.value == items.size) info.prefetchedLines.add(line)
    counter.value++
  }
}
