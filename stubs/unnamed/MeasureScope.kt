// Stand-in for Compose's MeasureScope (invented name here): measures with a density and a layout
// direction, and turns a size and a placement block into a MeasureResult.
package unnamed


class MeasureScope(private val density: Density, @JvmField val layoutDirection: Direction) : IntrinsicScope {
  override fun getDensity(): Float = density.density

  override fun getFontScale(): Float = density.fontScale

  /**
   * Compose rejects a width or height outside 0 to 16777215; this stub takes any.
   */
  fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: Function1<*, *>): MeasureResult =
    MeasureResult(width, height, alignmentLines, null, placement)

  fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, rulers: Function1<*, *>?, placement: Function1<*, *>): MeasureResult =
    MeasureResult(width, height, alignmentLines, rulers, placement)
}
