// Stand-in for Kotlin reflection's abstract type with its scope, arguments and attributes.
package unnamed

abstract class KotlinTypeBase : KotlinType {
  abstract fun getMemberScope(): MemberScopeBase

  abstract fun getArguments(): List<Any?>

  abstract fun getAttributes(): TypeAttributes

  abstract fun getConstructor(): TypeConstructorRef

  abstract fun isMarkedNullable(): Boolean

  /** The same type as seen from the refiner's module. */
  abstract fun refine(refiner: TypeRefiner): KotlinTypeBase

  override fun typeConstructor(): TypeConstructorRef = getConstructor()
}
