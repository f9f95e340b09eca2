// Stand-in for Kotlin reflection's table of visibilities.
package unnamed

object Visibilities {
  @JvmField val PUBLIC = Visibility("public", true)
  @JvmField val PROTECTED = Visibility("protected", true)
}
