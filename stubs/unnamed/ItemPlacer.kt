// Stand-in for the Compose item placer of a lazy layout (invented name here): places a child of a
// measured item at the item's position.
package unnamed

class ItemPlacer {
  private val items = HashMap<Int, PageMeasure>()

  fun register(item: PageMeasure) {
    items[item.index] = item
  }

  fun placeChild(childIndex: Int, itemIndex: Int) {
    val item = items[itemIndex] ?: return
    item.placeables[childIndex].placeAt((item.position shr 32).toInt(), item.position.toInt())
  }
}
