/*
 * Makes one child at least minWidth by minHeight, with NaN meaning that axis has no minimum.
 * measure raises a zero incoming minimum to the rounded field value, and each intrinsic query
 * returns the larger of the child's answer and that rounded minimum.
 */
package unnamed;

public final class MinSizeModifier extends ModifierNode implements MeasuringNode {
  public float minWidth;
  public float minHeight;

  public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int width) {
    int size = measurable.getMaxIntrinsicHeight(width);
    int minPx = !Float.isNaN(this.minHeight) ? scope.roundToPx(this.minHeight) : 0;
    // When the minimum is NaN it counts as 0, so the child's own answer is returned.
    return size < minPx ? minPx : size;
  }

  public final MeasureResult measure(MeasureScope scope, MeasurableChild measurable, long constraints) {
    int width;
    float minWidth = this.minWidth;
    // A nonzero incoming minimum is kept as is. Otherwise the rounded minimum is clamped to [0,
    // maxWidth]. For example, minWidth rounding to 48 px with constraints 0..40 gives width 40.
    width = (Float.isNaN(minWidth) || PackedConstraints.minWidth(constraints) != 0) ? PackedConstraints.minWidth(constraints) : Math.min(Math.max(scope.roundToPx(minWidth), 0), PackedConstraints.maxWidth(constraints));
    int height;
    float minHeight = this.minHeight;
    height = (Float.isNaN(minHeight) || PackedConstraints.minHeight(constraints) != 0) ? PackedConstraints.minHeight(constraints) : Math.min(Math.max(scope.roundToPx(minHeight), 0), PackedConstraints.maxHeight(constraints));
    // Only the minimums are raised; the maximum width and height pass through unchanged.
    Measured placed = measurable.measure(ConstraintsBuilder.pack(width, PackedConstraints.maxWidth(constraints), height, PackedConstraints.maxHeight(constraints)));
    return scope.layout(placed.width, placed.height, AlignmentLines.EMPTY, new LayoutBlock(placed, 21));
  }

  public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int height) {
    int size = measurable.getMinIntrinsicWidth(height);
    int minPx = !Float.isNaN(this.minWidth) ? scope.roundToPx(this.minWidth) : 0;
    return size < minPx ? minPx : size;
  }

  public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableChild measurable, int width) {
    int size = measurable.getMinIntrinsicHeight(width);
    int minPx = !Float.isNaN(this.minHeight) ? scope.roundToPx(this.minHeight) : 0;
    return size < minPx ? minPx : size;
  }

  public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableChild measurable, int height) {
    int size = measurable.getMaxIntrinsicWidth(height);
    int minPx = !Float.isNaN(this.minWidth) ? scope.roundToPx(this.minWidth) : 0;
    return size < minPx ? minPx : size;
  }
}
