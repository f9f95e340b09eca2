// Stand-in: a holder that marks itself initialized before its fields are set.
package unnamed

abstract class AbstractHolder {
  @JvmField var initialized = false

  fun initialize() {
    initialized = true
  }
}
