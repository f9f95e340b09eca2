// Stand-in for Compose's FocusState (invented name here).
package unnamed

class FocusState(@JvmField val isFocused: Boolean, @JvmField val hasFocus: Boolean)
