// Stand-in for Kotlin reflection's container of declarations backed by one Java class.
package unnamed

import java.lang.reflect.Method
import java.lang.reflect.Modifier

class ClassContainer(private val jClass: Class<*>) {
  fun javaClass(): Class<*> = jClass

  /**
   * The static method of this class with the name and the parameter types of the JVM descriptor
   * ("(I)V" means one int). The descriptor's return type is not compared.
   */
  fun findStaticMethod(name: String, descriptor: String): Method {
    val parameters = parameterTypes(descriptor).toTypedArray()
    val method = try {
      jClass.getDeclaredMethod(name, *parameters)
    } catch (e: NoSuchMethodException) {
      throw IllegalStateException("No method $name$descriptor in $jClass", e)
    }
    check(Modifier.isStatic(method.modifiers)) { "Method $name$descriptor in $jClass is not static" }
    method.isAccessible = true
    return method
  }

  private fun parameterTypes(descriptor: String): List<Class<*>> {
    require(descriptor.startsWith("(")) { "Not a method descriptor: $descriptor" }
    val types = ArrayList<Class<*>>()
    var i = 1
    while (descriptor[i] != ')') {
      val start = i
      while (descriptor[i] == '[') i++
      if (descriptor[i] == 'L') i = descriptor.indexOf(';', i)
      i++
      types.add(typeOf(descriptor.substring(start, i)))
    }
    return types
  }

  private fun typeOf(type: String): Class<*> = when (type[0]) {
    'I' -> Integer.TYPE
    'J' -> java.lang.Long.TYPE
    'Z' -> java.lang.Boolean.TYPE
    'B' -> java.lang.Byte.TYPE
    'C' -> Character.TYPE
    'S' -> java.lang.Short.TYPE
    'F' -> java.lang.Float.TYPE
    'D' -> java.lang.Double.TYPE
    '[' -> Class.forName(type.replace('/', '.'), false, jClass.classLoader)
    'L' -> Class.forName(type.substring(1, type.length - 1).replace('/', '.'), false, jClass.classLoader)
    else -> throw IllegalArgumentException("Bad type in descriptor: $type")
  }
}
