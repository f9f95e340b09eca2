// Stand-in for Kotlin reflection's class id: a package name plus the class's name inside it.
package unnamed

class ClassIdentifier(
  @JvmField val packageName: QualifiedName,
  @JvmField val relativeName: QualifiedName,
  @JvmField val isLocal: Boolean,
) {
  /** The dotted name, such as "kotlin.jvm.internal.RepeatableContainer". */
  fun asFqName(): QualifiedName =
    if (packageName.isRoot()) relativeName else QualifiedName(packageName.asString() + "." + relativeName.asString())

  override fun equals(other: Any?): Boolean =
    other is ClassIdentifier && other.packageName == packageName && other.relativeName == relativeName && other.isLocal == isLocal

  override fun hashCode(): Int = (packageName.hashCode() * 31 + relativeName.hashCode()) * 31 + isLocal.hashCode()

  override fun toString(): String = packageName.asString().replace('.', '/') + "/" + relativeName.asString()
}
