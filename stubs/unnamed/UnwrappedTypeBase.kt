// Stand-in for Kotlin reflection's type that is not a wrapper around another type.
package unnamed

abstract class UnwrappedTypeBase : KotlinTypeBase() {
  abstract fun refineUnwrapped(refiner: TypeRefiner): UnwrappedTypeBase

  abstract fun replaceAttributesUnwrapped(attributes: TypeAttributes): UnwrappedTypeBase
}
