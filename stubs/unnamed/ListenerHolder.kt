// Stand-in for Compose's draw transform bound to its draw context (invented name here): it works
// on the owner's canvas.
package unnamed

open class ListenerHolder(@JvmField val owner: DrawContext) : TransformHandle {
  override fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
    owner.canvas.scale(scaleX, scaleY, SizeUtils.width(pivot), SizeUtils.height(pivot))
  }
}
