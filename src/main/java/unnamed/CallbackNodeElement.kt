/*
 * Wraps an update callback as a Compose modifier element. Because equality is by callback
 * identity, passing a different lambda instance makes Compose run update, which hands the new
 * callback the attached node's current value right away.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class CallbackNodeElement(val callback: UpdateCallback) : ModifierNodeElement<CallbackNode>() {
  override fun create(): CallbackNode = CallbackNode(callback)

  override fun update(node: CallbackNode) {
    node.callback = callback
    if (node.isAttached) {
      callback(node.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is CallbackNodeElement && callback === other.callback
  }

  override fun hashCode(): Int = callback.hashCode()
}
