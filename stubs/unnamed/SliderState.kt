// Stand-in for Compose's SliderState (invented name here): a value within a range.
package unnamed

class SliderState(value: Float, @JvmField val start: Float, @JvmField val end: Float) {
  var value: Float = value.coerceIn(start, end)
    set(newValue) {
      field = newValue.coerceIn(start, end)
    }
}
