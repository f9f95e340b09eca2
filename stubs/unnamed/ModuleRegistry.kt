// Stand-in for Kotlin reflection's class-id factory: ids from dotted names and from JVM internal
// names.
package unnamed

object ModuleRegistry {
  /** The id of a top-level class: "kotlin.jvm.JvmField" is class JvmField in package kotlin.jvm. */
  @JvmStatic fun topLevel(name: QualifiedName): ClassIdentifier = ClassIdentifier(name.parent(), QualifiedName(name.shortName().asString()), false)

  /** The id for an internal name such as "kotlin/jvm/internal/RepeatableContainer"; nested classes use '.'. */
  @JvmStatic fun fromInternalName(internalName: String, isLocal: Boolean): ClassIdentifier {
    val packagePart = internalName.substringBeforeLast('/', "").replace('/', '.')
    val classPart = internalName.substringAfterLast('/')
    return ClassIdentifier(QualifiedName(packagePart), QualifiedName(classPart), isLocal)
  }
}
