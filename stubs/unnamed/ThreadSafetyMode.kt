// Stand-in for Kotlin's LazyThreadSafetyMode (invented name here).
package unnamed

enum class ThreadSafetyMode {
  SYNCHRONIZED,
  PUBLICATION,
  NONE,
}
