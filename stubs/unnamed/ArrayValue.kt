// Stand-in for Kotlin reflection's constant value of an array annotation argument; its type is
// computed only when asked for.
package unnamed

class ArrayValue(@JvmField val value: List<*>, private val computeType: ModuleLookup) {
  fun getType(): Any? = computeType.invoke()

  override fun equals(other: Any?): Boolean = other is ArrayValue && other.value == value

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = value.toString()
}
