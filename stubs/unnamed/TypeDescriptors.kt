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

  /** The descriptor of a type: its class's, type arguments as in a signature, "?" last when nullable. */
  @JvmStatic fun classType(type: Class<*>, nullable: Boolean, arguments: List<String>?): String =
    descriptorOf(type).let { if (arguments.isNullOrEmpty()) it else it.dropLast(1) + arguments.joinToString("", "<", ">;") } + if (nullable) "?" else ""

  @JvmStatic fun genericType(type: Class<*>, nullable: Boolean, arguments: List<String>): String = classType(type, nullable, arguments)

  val STRING = classType(String::class.java, false, null)
  val NULLABLE_STRING = classType(String::class.java, true, null)
  val INT = classType(Integer.TYPE, false, null)
  val DOUBLE = classType(java.lang.Double.TYPE, false, null)
}
