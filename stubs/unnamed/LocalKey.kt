// Stand-in for Compose's CompositionLocal (invented name here): a key whose value a composer
// provides, or else the default that its factory makes.
package unnamed

open class LocalKey(private val defaultFactory: ActionCallback) {
  /**
   * Compose makes the default once and keeps it; this stub calls the factory on every read.
   */
  fun defaultValue(): Any? = defaultFactory.invoke()
}
