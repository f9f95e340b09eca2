// Stand-in for Compose's Rect in text layout (invented name here).
package unnamed

class LayoutRect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
  fun translate(dx: Float, dy: Float): LayoutRect = LayoutRect(left + dx, top + dy, right + dx, bottom + dy)

  /**
   * Compose prints Rect.fromLTRB with one decimal place; this stub prints the raw floats.
   */
  override fun toString(): String = "Rect($left, $top, $right, $bottom)"
}
