// Stand-in for a holder of a current value.
package unnamed

interface StateValue {
  fun getValue(): Any?
}
