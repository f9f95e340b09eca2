// Stand-in for Kotlin reflection's attributes attached to a type (none here unless given).
package unnamed

class TypeAttributes private constructor(@JvmField val attributes: List<Any>) {
  fun isEmpty(): Boolean = attributes.isEmpty()

  override fun toString(): String = attributes.toString()

  companion object {
    @JvmField val EMPTY = TypeAttributes(emptyList())
  }
}
