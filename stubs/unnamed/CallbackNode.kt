// Stand-in for a Compose modifier node that calls a callback with its value (invented name
// here): on attaching and on each new value while attached.
package unnamed

import androidx.compose.ui.Modifier

class CallbackNode(var callback: UpdateCallback) : Modifier.Node() {
  var value: Any? = null
    set(newValue) {
      field = newValue
      if (isAttached) callback(newValue)
    }

  override fun onAttach() {
    callback(value)
  }
}
