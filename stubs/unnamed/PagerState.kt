// Stand-ins for Compose's pager state as its saver and measuring read it (invented names here):
// the current page, the scroll offset from it as a fraction of a page, the page count, the page a
// scroll is heading to and where a page starts.
package unnamed

class LayoutState(page: Int, offsetFraction: Float, pageCount: Int, @JvmField val pageSize: Int) {
  @JvmField val position = PagePosition(page)
  @JvmField val valueState = MutableState(pageCount, StructuralEqualityPolicy)
  private val fraction = FloatState(offsetFraction)

  fun offsetFraction(): Float = fraction.getFloatValue()

  private fun page(): Int = position.cell.read() as Int

  /** The current page, or its neighbour once the scroll is past half a page. */
  fun targetValue(): Int = (page() + Math.round(offsetFraction())).coerceIn(0, maxOf(valueState.getValue() as Int - 1, 0))

  /** Where the page at index starts, in pixels from the scroll position. */
  fun offsetOf(index: Int): Long = Math.round((index - page() - offsetFraction()) * pageSize.toDouble())
}

class PagePosition(page: Int) {
  @JvmField val cell = ValueCell(page)
}

/** A state that is read as a whole. */
class ValueCell(value: Any?) : MutableState(value, StructuralEqualityPolicy) {
  fun read(): Any? = getValue()
}

class LayoutStateHolder(@JvmField val state: LayoutState)

class LayoutContext(@JvmField val state: LayoutState)
