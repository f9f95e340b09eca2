// Stand-in for Kotlin reflection's descriptor of a class, here the loaded Java class itself.
package unnamed

class ClassRef(@JvmField val jClass: Class<*>) {
  /** True for a Kotlin value class, which the compiler gives a static box-impl method. */
  fun isInline(): Boolean = jClass.declaredMethods.any { it.name == "box-impl" && java.lang.reflect.Modifier.isStatic(it.modifiers) }

  override fun equals(other: Any?): Boolean = other is ClassRef && other.jClass == jClass

  override fun hashCode(): Int = jClass.hashCode()

  override fun toString(): String = jClass.name
}
