// Stand-in for Kotlin reflection's dotted name, not checked for validity ("kotlin.jvm.JvmField").
package unnamed

class QualifiedName(private val text: String) {
  fun asString(): String = text

  fun isRoot(): Boolean = text.isEmpty()

  /** The last segment: "JvmField" for "kotlin.jvm.JvmField". */
  fun shortName(): Name = Name.identifier(text.substringAfterLast('.'))

  /** Everything before the last dot; the root name for a single segment. */
  fun parent(): QualifiedName = QualifiedName(if ('.' in text) text.substringBeforeLast('.') else "")

  override fun equals(other: Any?): Boolean = other is QualifiedName && other.text == text

  override fun hashCode(): Int = text.hashCode()

  override fun toString(): String = text
}
