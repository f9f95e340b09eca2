// Stand-in for Kotlin reflection's simple name of a declaration (one segment, such as "clone").
package unnamed

class Name private constructor(private val text: String) {
  fun asString(): String = text

  override fun equals(other: Any?): Boolean = other is Name && other.text == text

  override fun hashCode(): Int = text.hashCode()

  override fun toString(): String = text

  companion object {
    /** A plain identifier; dots are not allowed in one segment. */
    @JvmStatic fun identifier(text: String): Name {
      require(text.isNotEmpty() && '.' !in text) { "Not an identifier: '$text'" }
      return Name(text)
    }
  }
}
