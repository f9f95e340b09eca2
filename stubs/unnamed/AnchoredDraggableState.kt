// Stand-in for Compose's AnchoredDraggableState: the drag offset and the last
// known velocity, the anchors, the current anchor value, and the check a change of value must
// pass.
package unnamed


class AnchoredDraggableState(private var anchors: Anchors, initialValue: Any?, @JvmField val confirmValueChange: Function1<*, *>) {
  @JvmField val offset = FloatState(Float.NaN)
  @JvmField val lastVelocity = FloatState(0f)
  @JvmField val currentState = MutableState(initialValue, StructuralEqualityPolicy)

  fun anchors(): Anchors = anchors

  fun updateAnchors(newAnchors: Anchors) {
    anchors = newAnchors
  }

  /** Makes target the current value. */
  fun commit(target: Any?) {
    currentState.setValue(target)
  }
}
