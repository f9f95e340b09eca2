// Stand-ins for Kotlin reflection's declarations as MultiRoleObject compares them (invented names
// here): what contains a declaration, classes by type constructor, type parameters by position,
// callables by name, source and types, package fragments by package, and the check that one
// callable overrides another.
package unnamed

interface Declaration {
  fun getContainer(): Declaration?
}

interface ClassifierDeclaration : Declaration {
  /** The type constructor: classifiers with the same one are the same. */
  fun getIdentity(): Any?
}

interface ClassDeclaration : ClassifierDeclaration

interface TypeParameterDeclaration : Declaration {
  fun getIndex(): Int
}

interface CallableDeclaration : Declaration {
  fun getName(): Name

  fun getSource(): SourceElement?

  /** The types of the value parameters in order; a type that is a type parameter is its declaration. */
  fun getParameterTypes(): List<Any?>

  fun getReturnType(): Any?
}

/** A declaration that may be an expect declaration. */
interface ModifiedDeclaration {
  fun getModifier(): Boolean
}

/** A package fragment. */
interface ScopedDeclaration : Declaration

/** A package fragment of the package named owner. */
class ScopedDeclarationImpl(@JvmField val owner: QualifiedName, private val container: Declaration?) : ScopedDeclaration {
  override fun getContainer(): Declaration? = container
}

object DeclarationChecks {
  /** True for a local declaration: one inside a callable. */
  @JvmStatic fun isSpecial(declaration: Declaration): Boolean {
    var container = declaration.getContainer()
    while (container != null) {
      if (container is CallableDeclaration) return true
      container = container.getContainer()
    }
    return false
  }
}

object Equivalences {
  /** Containers that are members are not taken as equivalent. */
  @JvmField val DEFAULT: Function2<Any?, Any?, Boolean> = { _, _ -> false }
}

/** Types match when equal, or when they are type parameters that match with first and second taken as the same (kind 0). */
class OverrideEquivalence(
  private val errorTypesEqualToAnything: Boolean,
  private val first: CallableDeclaration,
  private val second: CallableDeclaration,
  @JvmField val kind: Int,
) : Function2<Any?, Any?, Boolean> {
  override fun invoke(a: Any?, b: Any?): Boolean =
    a == b || a is TypeParameterDeclaration && b is TypeParameterDeclaration &&
      MultiRoleObject.getInstance().isSameTypeParameter(a, b, errorTypesEqualToAnything) { x, y -> x == first && y == second }
}

enum class OverrideResult(val code: Int) { INCOMPATIBLE(0), OVERRIDABLE(1) }

/** Whether a callable can override another: the same name, and parameter (and return) types that match. */
class OverridingChecker(private val equivalence: Function2<Any?, Any?, Boolean>) {
  @Suppress("UNUSED_PARAMETER")
  fun check(superDeclaration: CallableDeclaration, subDeclaration: CallableDeclaration, subClass: ClassDeclaration?, checkReturnType: Boolean): OverrideResult {
    val superTypes = superDeclaration.getParameterTypes()
    val subTypes = subDeclaration.getParameterTypes()
    val matches = superDeclaration.getName() == subDeclaration.getName() && superTypes.size == subTypes.size &&
      superTypes.indices.all { equivalence(superTypes[it], subTypes[it]) } &&
      (!checkReturnType || equivalence(superDeclaration.getReturnType(), subDeclaration.getReturnType()))
    return if (matches) OverrideResult.OVERRIDABLE else OverrideResult.INCOMPATIBLE
  }
}
