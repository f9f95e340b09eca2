// Stand-in for Kotlin reflection's visibility of a declaration.
package unnamed

class Visibility(@JvmField val name: String, @JvmField val isPublicApi: Boolean) {
  override fun toString(): String = name
}
