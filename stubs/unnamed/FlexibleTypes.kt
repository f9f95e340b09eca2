// Stand-ins for Kotlin reflection's flexible types as type metadata describes them (invented names
// here): what the metadata says of a type, flexible and error types, and the check of a flexible
// type's bounds.
package unnamed

interface LanguageSettings {
  fun isEnabled(feature: LanguageFeatures): Boolean
}

enum class LanguageFeatures { FLEXIBLE_TYPES }

/** A type between two bounds; kind 0 is made as it is (its bounds checked), 1 by TypeModels. */
class FlexibleTypeModel(@JvmField val lowerBound: SimpleTypeBase, @JvmField val upperBound: SimpleTypeBase, @JvmField val kind: Int) : TypeModel {
  override fun toString(): String = "($lowerBound..$upperBound)"
}

object TypeModels {
  /** The flexible type between the bounds; equal bounds give the bound itself. */
  @JvmStatic fun flexible(lower: SimpleTypeBase, upper: SimpleTypeBase): TypeModel = if (lower == upper) lower else FlexibleTypeModel(lower, upper, 1)
}

enum class ErrorTypeKind(val message: String) { ERROR_FLEXIBLE_TYPE("Unknown flexible type %s with bounds %s..%s") }

class ErrorType(@JvmField val kind: ErrorTypeKind, @JvmField val arguments: Array<String>) : TypeModel {
  override fun toString(): String = kind.message.format(*arguments)
}

object ErrorTypes {
  @JvmStatic fun create(kind: ErrorTypeKind, arguments: Array<String>): TypeModel = ErrorType(kind, arguments)
}

object TypeChecker {
  /** Fails unless lower is a subtype of upper, which for these bounds means one type constructor. */
  fun verify(lower: SimpleTypeBase, upper: SimpleTypeBase) {
    // Type arguments are not compared here, while Kotlin's own check is a full subtype test.
    check(lower.getConstructor() == upper.getConstructor()) { "Lower bound $lower of a flexible type must be a subtype of the upper bound $upper" }
  }
}
