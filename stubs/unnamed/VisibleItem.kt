// Stand-in for Compose's LazyGridItemInfo (invented name here): an item's index and its offset on
// the scroll axis.
package unnamed

class VisibleItem(@JvmField val index: Int, @JvmField val offset: Int)
