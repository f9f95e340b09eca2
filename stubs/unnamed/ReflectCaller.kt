// Stand-in for Kotlin reflection's caller: what invokes a function or constructor through Java
// reflection.
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface ReflectCaller {
  fun member(): Member?

  fun isBound(): Boolean

  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  fun call(args: Array<Any?>): Any?

  fun getParameterTypes(): List<Type>

  fun getReturnType(): Type
}
