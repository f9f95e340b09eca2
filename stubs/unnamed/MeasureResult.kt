// Stand-in for Compose's MeasureResult (invented name here): a size, alignment lines, and the
// blocks that place the children and then provide rulers; both blocks get this result.
package unnamed


class MeasureResult(
  @JvmField val width: Int,
  @JvmField val height: Int,
  @JvmField val alignmentLines: Map<*, *>,
  private val rulers: Function1<*, *>?,
  private val placement: Function1<*, *>,
) {
  /** The bounds on screen that the rulers block reported, if any. */
  @JvmField var rulerBounds: FloatRect? = null

  @Suppress("UNCHECKED_CAST")
  fun placeChildren() {
    (placement as Function1<Any?, Any?>).invoke(this)
    (rulers as Function1<Any?, Any?>?)?.invoke(this)
  }
}
