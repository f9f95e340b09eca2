// Stand-in: the values of enums that are stored as ints.
package unnamed

object IntEnums {
  /** The values 1 to count: an int enum's constants, in order. */
  @JvmStatic fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
