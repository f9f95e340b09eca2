// Stand-in for Kotlin reflection's module of built-in declarations, which owns the built-in
// annotations and gives their types.
package unnamed

interface AnnotationOwner {
  /** The type Array<T> for the built-in class of the given name, such as "kotlin.String". */
  fun getArrayType(elementClassName: String): KotlinType

  /** The scope holding the module's top-level declarations. */
  fun getScope(): MemberScope
}
