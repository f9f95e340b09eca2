// Stand-in for a Compose lambda class that serves two focus lambdas by kind (invented name
// here): 4 focuses the target it is given and answers whether that worked; 5 reports the host
// view's bounds on screen into the MeasureResult it is given.
package unnamed


class TaggedFunction(@JvmField val kind: Int, private val captured: Any) : Function1<Any?, Any?> {
  override fun invoke(arg: Any?): Any? {
    if (kind == 4) return (arg as FocusTarget).requestFocus()
    val view = (captured as FocusKeyNode).owner
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    (arg as MeasureResult).rulerBounds = FloatRect(
      location[0].toFloat(), location[1].toFloat(),
      (location[0] + view.width).toFloat(), (location[1] + view.height).toFloat(),
    )
    return Unit
  }
}
