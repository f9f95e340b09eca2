// Stand-in for Compose's DrawContext (invented name here): the canvas being drawn on, the size
// drawn for (packed as in SizeUtils), and the transform that works on the canvas.
package unnamed

class DrawContext(val canvas: Canvas, var size: Long) {
  @JvmField val transform = CanvasTransform(this)
  @JvmField val holder: ListenerHolder = transform
}
