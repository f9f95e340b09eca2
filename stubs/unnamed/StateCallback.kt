// Stand-in for the Compose lambda that adjusts a value from accessibility (invented name here;
// 29 is the only kind the fragments use): the value moves to the number given, onValueChange
// gets it, onFinished runs, and the answer is that it was handled.
package unnamed


class StateCallback(
  private val state: ValueState,
  private val onValueChange: Function1<*, *>,
  private val onFinished: ActionCallback?,
  @JvmField val kind: Int,
) : Function1<Any?, Boolean> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Boolean {
    val target = (value as Number).toFloat()
    state.value.snapTo(target)
    (onValueChange as Function1<Any?, Any?>).invoke(target)
    onFinished?.invoke()
    return true
  }
}
