// Stand-in for Kotlin reflection's unchecked dotted name, with the well-known name the lookup
// cache starts from.
package unnamed

class NameConstants(private val text: String) {
  /** The checked form of this name, which can give its parent. */
  fun toKeyPath(): KeyPath = KeyPath(this)

  /** The last dotted segment: "Cloneable" for "kotlin.Cloneable". */
  fun lastSegment(): Name = Name.identifier(text.substringAfterLast('.'))

  fun parentText(): String = if ('.' in text) text.substringBeforeLast('.') else ""

  override fun equals(other: Any?): Boolean = other is NameConstants && other.text == text

  override fun hashCode(): Int = text.hashCode()

  override fun toString(): String = text

  companion object {
    /** The built-in Cloneable interface: its classes are never looked up. */
    @JvmField val DEFAULT = NameConstants("kotlin.Cloneable")
  }
}
