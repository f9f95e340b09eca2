// Stand-in for Kotlin reflection's simple type; printed as its constructor, arguments and "?".
package unnamed

abstract class SimpleTypeBase : UnwrappedTypeBase(), SimpleTypeRef {
  abstract fun makeNullableAsSpecified(nullable: Boolean): SimpleTypeBase

  abstract fun replaceAttributes(attributes: TypeAttributes): SimpleTypeBase

  override fun toString(): String {
    val arguments = getArguments()
    return getConstructor().toString() +
      (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")) +
      (if (isMarkedNullable()) "?" else "")
  }
}
