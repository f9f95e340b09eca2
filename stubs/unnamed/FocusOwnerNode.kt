// Stand-in for Compose's FocusEventModifierNode (invented name here).
package unnamed

interface FocusOwnerNode {
  fun onFocusEvent(focusState: FocusState)
}
