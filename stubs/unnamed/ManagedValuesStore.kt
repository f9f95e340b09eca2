// Stand-in for Compose's store of values retained across compositions (invented name here): it
// may enter one composition once, after being prepared, and not once released.
package unnamed

class ManagedValuesStore {
  @JvmField var released = false
  @JvmField var entered = false
  @JvmField var prepared = false

  fun prepare() {
    check(!released) { "A released store cannot be prepared" }
    prepared = true
  }
}
