// Stand-in for a library's source of a current value.
package unnamed

interface BaseSource {
  fun getValue(): Any?
}
