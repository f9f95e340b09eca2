// Stand-in for Kotlin reflection's name of a property.
package unnamed

class PropertyName(private val text: String) {
  override fun equals(other: Any?): Boolean = other is PropertyName && other.text == text

  override fun hashCode(): Int = text.hashCode()

  override fun toString(): String = text
}
