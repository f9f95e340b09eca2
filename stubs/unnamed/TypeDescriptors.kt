// Stand-in for the JVM type-descriptor helpers of Kotlin's reflection internals, and for the
// property types of Expo's record descriptors (ClassDescriptor.kt).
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

  @JvmField val STRING = of(String::class.java, false, null)
  @JvmField val OPTIONAL_STRING = of(String::class.java, true, null)
  @JvmField val FLOAT = of(java.lang.Float::class.java, false, null)
  @JvmField val nullableFloat = of(java.lang.Float::class.java, true, null)
  @JvmField val BOOLEAN = of(java.lang.Boolean::class.java, false, null)
  @JvmField val LONG = of(java.lang.Long::class.java, false, null)
  @JvmField val INT = of(java.lang.Integer::class.java, false, null)
  @JvmField val DOUBLE = of(java.lang.Double::class.java, false, null)
  @JvmField val anyType = of(Any::class.java, false, null)

  /** A type without arguments; kType supplies a nested record's Kotlin type. */
  @JvmStatic fun of(type: Class<*>, nullable: Boolean, kType: Function0<*>?) = TypeDescriptor(type, nullable, emptyList<Any>(), kType)

  @JvmStatic fun generic(type: Class<*>, nullable: Boolean, arguments: List<*>) = TypeDescriptor(type, nullable, arguments, null)
}
