// Stand-in for Compose's Dp equality (invented name here): equal when Float.compare says so.
package unnamed

object DpValues {
  @JvmStatic fun areEqual(a: Float, b: Float): Boolean = a.compareTo(b) == 0
}
