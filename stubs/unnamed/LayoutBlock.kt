// Stand-in for the Compose placement lambda that places one measured child at the origin
// (invented name here; kind is the lambda's number and does not change what it does).
package unnamed


class LayoutBlock(private val measured: Measured, @JvmField val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(scope: Any?) {
    measured.placeAt(0, 0)
  }
}
