// Stand-in for Kotlin reflection's checked fully qualified name, used as a lookup key part.
package unnamed

class KeyPath(@JvmField val raw: NameConstants) {
  /** The enclosing package: "kotlin" for "kotlin.Cloneable". */
  fun parent(): KeyPath = KeyPath(NameConstants(raw.parentText()))

  override fun equals(other: Any?): Boolean = other is KeyPath && other.raw == raw

  override fun hashCode(): Int = raw.hashCode()

  override fun toString(): String = raw.toString()
}
