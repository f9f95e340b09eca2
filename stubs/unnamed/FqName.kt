// Stand-in for Kotlin reflection's fully qualified name of a class or package.
package unnamed

class FqName(name: String) {
  /** The same name without the safety guarantees, which gives the short name. */
  @JvmField val fqName: QualifiedName = QualifiedName(name)

  /** The enclosing package or class: "kotlin" for "kotlin.Deprecated". */
  fun parent(): FqName = FqName(fqName.parent().asString())

  override fun equals(other: Any?): Boolean = other is FqName && other.fqName == fqName

  override fun hashCode(): Int = fqName.hashCode()

  override fun toString(): String = fqName.toString()
}
