// Stand-in: gives a value.
package unnamed

interface ValueProvider {
  fun getValue(): Any?
}
