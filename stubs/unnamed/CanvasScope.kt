// Stand-in for Compose's CanvasDrawScope (invented name here): draws into a draw context.
package unnamed

class CanvasScope(@JvmField val context: DrawContext) {
  /** The middle of the drawn size, packed as in SizeUtils. */
  fun center(): Long = SizeUtils.pack(SizeUtils.width(context.size) / 2f, SizeUtils.height(context.size) / 2f)
}
