// Stand-in for Compose's Rect (invented name here); an offset packs x and y as in SizeUtils.
package unnamed

class FloatRect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
  fun translate(offset: Long): FloatRect {
    val dx = SizeUtils.width(offset)
    val dy = SizeUtils.height(offset)
    return FloatRect(left + dx, top + dy, right + dx, bottom + dy)
  }

  override fun toString(): String = "Rect($left, $top, $right, $bottom)"
}
