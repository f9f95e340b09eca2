// Stand-in for Kotlin reflection's constant value of an annotation argument that is itself an
// annotation.
package unnamed

class AnnotationValue(@JvmField val value: Any?) {
  override fun equals(other: Any?): Boolean = other is AnnotationValue && other.value == value

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = value.toString()
}
