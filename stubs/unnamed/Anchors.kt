// Stand-in for Compose's DraggableAnchors (invented name here): values at positions.
package unnamed

class Anchors(private val positions: Map<Any?, Float>) {
  /** Where value is anchored, NaN when it is not an anchor. */
  fun positionOf(value: Any?): Float = positions[value] ?: Float.NaN

  /**
   * The anchor nearest to position in the direction given: the first at or above it going
   * forward, the last at or below it going back; null when there is none.
   */
  fun adjacentAnchor(forward: Boolean, position: Float): Any? =
    if (forward) positions.entries.filter { it.value >= position }.minByOrNull { it.value }?.key
    else positions.entries.filter { it.value <= position }.maxByOrNull { it.value }?.key
}
