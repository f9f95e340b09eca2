// Stand-in for Kotlin's base of compiled function references (Foo::bar): it records the referenced
// function's arity, owner class, name and JVM signature; two references to the same function are
// equal.
package unnamed

open class FunctionReferenceBase(
  @JvmField val arity: Int,
  @JvmField val owner: Class<*>,
  @JvmField val name: String,
  @JvmField val signature: String,
  @JvmField val flags: Int,
) {
  /**
   * Arity and flags are not compared here, unlike Kotlin's FunctionReference.
   */
  override fun equals(other: Any?): Boolean =
    other is FunctionReferenceBase && other.javaClass == javaClass && other.owner == owner && other.name == name && other.signature == signature

  override fun hashCode(): Int = (owner.hashCode() * 31 + name.hashCode()) * 31 + signature.hashCode()

  override fun toString(): String = "function $name (Kotlin reflection is not available)"
}
