// Stand-in for Kotlin reflection's type constructor: it leads to the declaration the type is of.
package unnamed

interface TypeConstructorRef {
  /** The class or type parameter declaration, or null when the type is not resolved. */
  fun declaration(): Any?
}
