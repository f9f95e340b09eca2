// Stand-in for Compose's MutableFloatState (invented name here): a mutable state holding a float.
package unnamed

class FloatState(value: Float) : MutableState(value, StructuralEqualityPolicy) {
  fun getFloatValue(): Float = (getValue() as Number).toFloat()

  fun setFloatValue(value: Float) {
    setValue(value)
  }
}
