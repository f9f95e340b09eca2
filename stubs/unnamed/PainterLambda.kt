// Stand-in for the Compose lambda that a vector painter gives its component (invented name here;
// 4 is the only kind the fragments use): a content change writes the painter's invalidation
// state, so whatever drew the painter draws again.
package unnamed

class PainterLambda(@JvmField val kind: Int, private val painter: VectorPainter) : ActionCallback {
  override fun invoke(): Any? {
    painter.invalidation.setValue(Unit)
    return Unit
  }
}
