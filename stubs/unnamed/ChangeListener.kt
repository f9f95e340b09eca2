// Stand-in: told when a shape drawable's shape changes.
package unnamed

fun interface ChangeListener {
  fun onShapeChanged(drawable: ButtonShapeDrawable)
}
