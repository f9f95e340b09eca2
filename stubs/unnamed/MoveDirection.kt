// Stand-in for Compose's FocusDirection (invented name here): 1 next, 2 previous, 3 left,
// 4 right, 5 up, 6 down, 7 enter, 8 exit.
package unnamed

class MoveDirection(@JvmField val value: Int) {
  override fun equals(other: Any?): Boolean = other is MoveDirection && other.value == value

  override fun hashCode(): Int = value

  /**
   * Shows the raw number, where Compose's FocusDirection shows a name such as Next.
   */
  override fun toString(): String = "FocusDirection($value)"
}
