// Stand-in for Compose's semantics properties (invented name here).
package unnamed

object PropertyKeys {
  @JvmField val marker = PropertyKey("Marker")
  @JvmField val text = PropertyKey("Text")
}
