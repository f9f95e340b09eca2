// Stand-in for Compose's measured lazy list item (invented name here): its index, its measured
// children, whether it is a placeholder, its size on the scroll axis and its position (an int
// pair packed as in SizeUtils, the scroll axis in the low 32 bits).
package unnamed

class PageMeasure(
  @JvmField val index: Int,
  @JvmField val placeables: List<Measured>,
  @JvmField val placeholder: Boolean,
  private val mainAxisSize: Int,
  @JvmField val placer: ItemPlacer,
) {
  @JvmField var position: Long = 0L

  init {
    placer.register(this)
  }

  fun mainAxisSize(): Int = mainAxisSize
}
