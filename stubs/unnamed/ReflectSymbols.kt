// Stand-in for Kotlin reflection's descriptors as the class resolution sees them (invented names
// here): classifiers and classes with their type constructor and member scope, types, the
// lookups by name in a scope and in a package, and a Java class as reflection refers to it.
package unnamed

/** The nodes next to a node, as a graph search over declarations walks them. */
interface NeighborSource {
  fun neighbors(node: Any?): Iterable<*>
}

/** A class or type parameter; getOriginal undoes substitution. */
interface ClassifierSymbol {
  fun getOriginal(): ClassifierSymbol
}

interface ClassSymbol : ClassifierSymbol {
  fun getTypeHead(): TypeHead

  fun getMemberScope(): SymbolScope
}

/** A type constructor: its declaration and its direct supertypes. */
interface TypeHead {
  fun getSupertypes(): Collection<TypeRef>

  fun getDeclaration(): ClassifierSymbol?
}

interface TypeRef {
  fun getHead(): TypeHead
}

/** Maps a class to the one used in its place, or null when it has none. */
fun interface ClassMapper {
  fun map(cls: ClassSymbol): ClassSymbol?
}

interface SymbolScope {
  fun findClassifier(name: Name, origin: LookupOrigin): ClassifierSymbol?
}

/** Why a lookup is made. */
enum class LookupOrigin { FROM_JAVA_LOADER }

fun interface PackageResolver {
  fun findPackage(name: QualifiedName): PackageUnit?
}

class PackageUnit(@JvmField val components: PackageComponents)

class PackageComponents(@JvmField val classFinder: ClassFinder)

fun interface ClassFinder {
  fun findClass(name: Name, ref: ReflectClassRef): ClassSymbol?
}

/** A loaded Java class as reflection refers to it. */
class ReflectClassRef(@JvmField val klass: Class<*>) {
  /** Package and nested name ("Outer.Inner"); null for a local or anonymous class. */
  fun classId(): ClassIdentifier? {
    // A local or anonymous class gives null here, whereas Kotlin reflection gives a class id
    // marked local.
    if (klass.isAnonymousClass || klass.isLocalClass) return null
    val pkg = klass.`package`?.name ?: ""
    val relative = klass.name.removePrefix(if (pkg.isEmpty()) "" else "$pkg.").replace('$', '.')
    return ClassIdentifier(QualifiedName(pkg), QualifiedName(relative), false)
  }

  fun shortName(): Name = Name.identifier(klass.simpleName)
}
