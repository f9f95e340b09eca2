// Stand-in for a library's record of the velocity a gesture ended with, in pixels per second.
package unnamed

class EventRecord(@JvmField val x: Float, @JvmField val y: Float) {
  /** The component along the direction. */
  fun along(direction: ScrollDirection): Float = if (direction == ScrollDirection.Vertical) y else x

  override fun toString(): String = "EventRecord($x, $y)"
}
