// Stand-in for Compose's FocusTargetNode (invented name here): a focusable node of a focus owner.
package unnamed

class FocusTarget(private val owner: FocusOwnerImpl) {
  @JvmField var active = false

  /** Makes this the owner's focused target. */
  fun requestFocus(): Boolean = owner.focus(this)
}
