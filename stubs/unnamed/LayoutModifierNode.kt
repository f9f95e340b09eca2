// Stand-in for Compose's LayoutModifierNode (invented name here).
package unnamed

interface LayoutModifierNode {
  fun measure(scope: MeasureScope, measurable: MeasurableChild, constraints: Long): MeasureResult
}
