// Stand-in for Kotlin reflection's constant value of a String annotation argument.
package unnamed

class StringValue(@JvmField val value: String) {
  override fun equals(other: Any?): Boolean = other is StringValue && other.value == value

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "\"" + value + "\""
}
