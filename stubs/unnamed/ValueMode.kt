// Stand-in for a generated protobuf-lite enum: how a value is used (in, out, invariant, any), with
// its wire numbers.
package unnamed

enum class ValueMode(@JvmField val number: Int) {
  IN(0), OUT(1), INV(2), STAR(3);

  companion object {
    /** The value with the wire number, or null for a number this enum does not know. */
    @JvmStatic fun forNumber(number: Int): ValueMode? = values().firstOrNull { it.number == number }
  }
}
