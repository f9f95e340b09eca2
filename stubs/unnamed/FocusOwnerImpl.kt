// Stand-in for Compose's FocusOwnerImpl (invented name here): the focus targets of a host in
// traversal order and the focused one. Next, right and down move forward; previous, left and up
// move back.
package unnamed


class FocusOwnerImpl : FocusOwner {
  @JvmField val targets = ArrayList<FocusTarget>()

  fun addTarget(): FocusTarget = FocusTarget(this).also { targets.add(it) }

  fun getActiveFocusTarget(): FocusTarget? = targets.firstOrNull { it.active }

  fun focus(target: FocusTarget): Boolean {
    if (target !in targets) return false
    for (t in targets) t.active = t === target
    return true
  }

  /** The target a move in direction reaches, or null when the move leaves the targets. */
  fun targetIn(direction: Int): FocusTarget? {
    val index = targets.indexOfFirst { it.active }
    // Left, right, up and down follow list order here, while Compose picks the target by its
    // position on screen.
    val step = when (direction) {
      1, 4, 6 -> 1
      2, 3, 5 -> -1
      else -> return null
    }
    val next = if (index < 0) (if (step > 0) 0 else targets.size - 1) else index + step
    return targets.getOrNull(next)
  }

  /**
   * Moves focus: null when there is no target at all, else whether a target was reached and
   * onFound accepted it. previouslyFocusedRect is where focus was outside the owner; the order of
   * the targets decides the move, so it is not used.
   */
  fun moveFocus(direction: Int, previouslyFocusedRect: FloatRect?, onFound: Function1<*, *>): Boolean? {
    if (targets.isEmpty()) return null
    val target = targetIn(direction) ?: return false
    @Suppress("UNCHECKED_CAST")
    return (onFound as Function1<Any?, Any?>).invoke(target) as Boolean
  }

  /** Clears focus on leaving the owner; true when something was focused. */
  fun exitFocus(direction: Int): Boolean {
    val active = getActiveFocusTarget() ?: return false
    active.active = false
    return true
  }
}
