// Stand-in for Kotlin's reflection factory as compiled code calls it (invented name here): the
// KType of a class, nullable or not, with type arguments.
package unnamed

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

object ClassReflection {
  @JvmStatic fun typeOf(type: Class<*>): KType = Reflection.typeOf(type)

  @JvmStatic fun nullableTypeOf(type: Class<*>): KType = Reflection.nullableTypeOf(type)

  /** The type with the arguments of both lists in order, such as Map<String, Any?>. */
  @JvmStatic fun typeOfGeneric(type: Class<*>, first: List<*>, second: List<*>): KType =
    Reflection.typeOf(type, *projections(first + second))

  @JvmStatic fun nullableTypeOfGeneric(type: Class<*>, first: List<*>, second: List<*>): KType =
    Reflection.nullableTypeOf(type, *projections(first + second))

  private fun projections(types: List<*>) = types.map { KTypeProjection.invariant(it as KType) }.toTypedArray()
}

/** The empty type-attribute set that a generated type refers to. */
object EmptyAttributes
