package unnamed;

/**
 * Raises a child's size to at least minWidth and minHeight; NaN means no minimum on that axis.
 */
public final class MinSizeModifier extends ModifierNode implements MeasuringNode {
  public float minWidth;
  public float minHeight;

  public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int i) {
    int size = measurable.getMaxIntrinsicHeight(i);
    int minPx = !Float.isNaN(this.minHeight) ? scope.roundToPx(this.minHeight) : 0;
    // The result is the larger of the child's size and the minimum.
    return size < minPx ? minPx : size;
  }

  public final MeasureResult measure(MeasureScope scope, MeasurableChild measurable, long constraints) {
    int width;
    float f = this.minWidth;
    // The minimum applies only when incoming min width is zero; it is clamped to 0 and the max
    // width.
    width = (Float.isNaN(f) || PackedConstraints.minWidth(constraints) != 0) ? PackedConstraints.minWidth(constraints) : Math.min(Math.max(scope.roundToPx(f), 0), PackedConstraints.maxWidth(constraints));
    int height;
    float f2 = this.minHeight;
    height = (Float.isNaN(f2) || PackedConstraints.minHeight(constraints) != 0) ? PackedConstraints.minHeight(constraints) : Math.min(Math.max(scope.roundToPx(f2), 0), PackedConstraints.maxHeight(constraints));
    // Max bounds pass through unchanged, so the child may still grow past the minimum.
    Measured placed = measurable.measure(ConstraintsBuilder.pack(width, PackedConstraints.maxWidth(constraints), height, PackedConstraints.maxHeight(constraints)));
    return scope.layout(placed.width, placed.height, AlignmentLines.EMPTY, new LayoutBlock(placed, 21));
  }

  public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int i) {
    int size = measurable.getMinIntrinsicWidth(i);
    int minPx = !Float.isNaN(this.minWidth) ? scope.roundToPx(this.minWidth) : 0;
    return size < minPx ? minPx : size;
  }

  public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int i) {
    int size = measurable.getMinIntrinsicHeight(i);
    int minPx = !Float.isNaN(this.minHeight) ? scope.roundToPx(this.minHeight) : 0;
    return size < minPx ? minPx : size;
  }

  public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int i) {
    int size = measurable.getMaxIntrinsicWidth(i);
    int minPx = !Float.isNaN(this.minWidth) ? scope.roundToPx(this.minWidth) : 0;
    return size < minPx ? minPx : size;
  }
}
