// Stand-in for Compose's SemanticsPropertyKey (invented name here).
package unnamed

class PropertyKey(@JvmField val name: String) {
  override fun toString(): String = "PropertyKey($name)"
}
