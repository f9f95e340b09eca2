// Stand-in for Compose's MeasureScope (invented name here): measures with a density and a layout
// direction, and turns a size and a placement block into a MeasureResult.
package unnamed


class MeasureScope(private val density: Bounds, @JvmField val layoutDirection: Direction) : IntrinsicScope {
  override fun getFromScale(): Float = density.fromScale

  override fun getToScale(): Float = density.toScale

  fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: Function1<*, *>): MeasureResult =
    MeasureResult(width, height, alignmentLines, null, placement)

  fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, rulers: Function1<*, *>?, placement: Function1<*, *>): MeasureResult =
    MeasureResult(width, height, alignmentLines, rulers, placement)
}
