// Stand-in for Compose's LazyGridLayoutInfo (invented name here): the visible items, the item
// count, the item size and spacing on the scroll axis, and the viewport's start and end offsets.
package unnamed

class LayoutInfo(
  @JvmField val visibleItems: List<VisibleItem>,
  @JvmField val itemCount: Int,
  @JvmField val itemSize: Int,
  @JvmField val itemSpacing: Int,
  @JvmField val viewportStartOffset: Int,
  @JvmField val viewportEndOffset: Int,
)
