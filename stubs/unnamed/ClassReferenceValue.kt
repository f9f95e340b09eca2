// Stand-in for Kotlin reflection's reference to a class by package name and short name.
package unnamed

class ClassReferenceValue(@JvmField val packageName: FqName, @JvmField val shortName: Name) {
  /** The dotted name of the class: "kotlin.DeprecationLevel". */
  fun asString(): String {
    val pkg = packageName.toString()
    return if (pkg.isEmpty()) shortName.asString() else pkg + "." + shortName.asString()
  }

  override fun equals(other: Any?): Boolean =
    other is ClassReferenceValue && other.packageName == packageName && other.shortName == shortName

  override fun hashCode(): Int = packageName.hashCode() * 31 + shortName.hashCode()

  override fun toString(): String = asString()
}
