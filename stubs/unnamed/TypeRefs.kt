// Stand-in for Kotlin reflection's type helpers.
package unnamed

object TypeRefs {
  /** The type as a simple type; a type that is not simple is an error here. */
  @JvmStatic fun asSimple(type: KotlinType): SimpleTypeRef =
    type as? SimpleTypeRef ?: throw IllegalArgumentException("This should be a simple type: $type")
}
