// Stand-in for Kotlin's marker of a lazy value that has not been computed yet.
package unnamed

object Sentinels {
  @JvmField val UNINITIALIZED: Any = object {
    override fun toString() = "UNINITIALIZED"
  }
}
