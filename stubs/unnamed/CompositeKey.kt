// Stand-in for protobuf-lite's key of an extension in a registry: the containing message's default
// instance (by identity) and the field number.
package unnamed

class CompositeKey(@JvmField val number: Int, @JvmField val identity: Identity) {
  override fun equals(other: Any?): Boolean = other is CompositeKey && other.identity === identity && other.number == number

  override fun hashCode(): Int = System.identityHashCode(identity) * 65535 + number
}
