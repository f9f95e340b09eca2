// Stand-in for Compose's ContentDrawScope as DrawCallback sees it (invented name here): prepare
// draws the element's own content first.
package unnamed

class PaintScope(@JvmField val context: PaintContext, private val content: (() -> Unit)?) {
  fun prepare() {
    content?.invoke()
  }
}
