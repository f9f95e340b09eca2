// Stand-in for Compose's lazy layout state: how many items there are, which one is first on
// screen, and whether the list can still move forward or back.
package unnamed

open class StateSource(private var itemCount: Int) {
  @JvmField var firstVisibleIndex: Int = 0

  fun getItemCount(): Int = itemCount

  /** True while items after the first visible one remain (the list can scroll forward). */
  fun isPrimaryAvailable(): Boolean = firstVisibleIndex < itemCount - 1

  /** True when the list is not at its start (it can scroll back). */
  fun isSecondaryAvailable(): Boolean = firstVisibleIndex > 0

  /** Moves the first visible item to index, kept within the items. */
  suspend fun scrollToItem(index: Int) {
    firstVisibleIndex = index.coerceIn(0, maxOf(0, itemCount - 1))
  }

  private var layoutInfo: LayoutInfo? = null

  /** The last layout; before the first one, a layout of the items with none visible. */
  fun getLayoutInfo(): LayoutInfo = layoutInfo ?: LayoutInfo(emptyList(), itemCount, 0, 0, 0, 0)

  /** Takes a new layout: its item count and first visible item become the state's. */
  fun update(info: LayoutInfo) {
    layoutInfo = info
    itemCount = info.itemCount
    firstVisibleIndex = info.visibleItems.firstOrNull()?.index ?: 0
  }
}
