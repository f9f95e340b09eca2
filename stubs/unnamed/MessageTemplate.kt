// Stand-in for Kotlin reflection's kind of an unresolved type, with the message pattern that
// describes it ("Unresolved type %s").
package unnamed

class MessageTemplate(@JvmField val pattern: String) {
  override fun toString(): String = pattern
}
