// Stand-in for Compose's DrawContext as DrawCallback sees it (invented name here): it holds the
// draw context under the name of its transform.
package unnamed

class PaintContext(@JvmField val transform: DrawContext) {
  fun getSize(): Long = transform.size
}
