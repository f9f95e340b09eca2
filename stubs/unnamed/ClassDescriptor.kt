// Stand-in for the descriptors of Expo's optimized records and props (invented names here): a
// record class, its annotations and its properties, each read and written by index through the
// record's PropertyAccessor.
package unnamed

/** Reads and writes a record's properties by the index its descriptor gives them. */
interface PropertyAccessor {
  fun getProperty(index: Int, instance: Any?): Any?

  fun setProperty(instance: Any?, index: Int, value: Any?)
}

class ClassDescriptor(
  @JvmField val type: Class<*>,
  @JvmField val annotations: Array<AnnotationSpec>,
  @JvmField val properties: Array<PropertyDescriptor>,
  @JvmField val slots: Array<ClassAnnotation>,
) {
  /** The property of that name, or null when the record has none. */
  fun property(name: String): PropertyDescriptor? = properties.find { it.name == name }
}

class PropertyDescriptor(
  @JvmField val name: String,
  @JvmField val annotations: Array<AnnotationSpec>,
  @JvmField val type: TypeDescriptor,
  @JvmField val index: Int,
  @JvmField val accessor: PropertyAccessor,
) {
  fun get(instance: Any?): Any? = accessor.getProperty(index, instance)

  fun set(instance: Any?, value: Any?) = accessor.setProperty(instance, index, value)
}

/** One annotation on a record or property: its class, flags and argument values. */
class AnnotationSpec(@JvmField val type: Class<*>, @JvmField val flags: Int, @JvmField val arguments: AnnotationDefaults)

/** An annotation's argument values; NONE when it is given none. */
class AnnotationDefaults(@JvmField val values: Map<String, Any?>) {
  companion object {
    @JvmField val NONE = AnnotationDefaults(emptyMap())
  }
}

/** A per-record slot of the descriptor. */
class ClassAnnotation

/** Marks a class as an optimized record or props class. */
@Retention(AnnotationRetention.RUNTIME)
annotation class RecordAnnotation

/**
 * A property's type: its class, whether it takes null, its type arguments and, for a nested
 * record, what supplies its Kotlin type.
 */
class TypeDescriptor(
  @JvmField val type: Class<*>,
  @JvmField val nullable: Boolean,
  @JvmField val arguments: List<*>,
  @JvmField val kType: Function0<*>?,
) {
  override fun toString(): String =
    type.simpleName + (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")) + (if (nullable) "?" else "")
}
