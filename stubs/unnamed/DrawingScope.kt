// Stand-in for Compose's ContentDrawScope as ActionFunction sees it (invented name here): the
// canvas scope to draw into and the element's own content.
package unnamed

class DrawingScope(@JvmField val canvasScope: CanvasScope, private val content: (() -> Unit)?) {
  fun drawContent() {
    content?.invoke()
  }
}
