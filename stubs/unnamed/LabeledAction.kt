// Stand-in for Compose's AccessibilityAction (invented name here): an optional label and the
// action.
package unnamed


class LabeledAction(@JvmField val label: String?, @JvmField val action: Function1<*, *>)
