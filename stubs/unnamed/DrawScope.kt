// Stand-in for Compose's DrawScope (invented name here): a draw context and the layout direction.
package unnamed

open class DrawScope(val drawContext: DrawContext, val layoutDirection: Direction) {
  val size: Long
    get() = drawContext.size

  /** The middle of the drawn size, packed as in SizeUtils. */
  val center: Long
    get() = SizeUtils.pack(SizeUtils.width(size) / 2f, SizeUtils.height(size) / 2f)
}
