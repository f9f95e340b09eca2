// Stand-in: a source known by a key.
package unnamed

abstract class NamedSource {
  abstract fun getKey(): String
}
