// Stand-in for the JVM type-descriptor helpers of Kotlin's reflection internals.
package unnamed

object TypeDescriptors {
  /** The JVM descriptor of a class: "I" for int, "[J" for long[], "Ljava/lang/String;" for String. */
  @JvmStatic fun descriptorOf(type: Class<*>): String = when {
    type.isArray -> "[" + descriptorOf(type.componentType)
    type == Integer.TYPE -> "I"
    type == java.lang.Long.TYPE -> "J"
    type == java.lang.Boolean.TYPE -> "Z"
    type == java.lang.Byte.TYPE -> "B"
    type == Character.TYPE -> "C"
    type == java.lang.Short.TYPE -> "S"
    type == java.lang.Float.TYPE -> "F"
    type == java.lang.Double.TYPE -> "D"
    type == Void.TYPE -> "V"
    else -> "L" + type.name.replace('.', '/') + ";"
  }
}
