// Stand-in for a Compose selection state (invented name here): the selected keys, the keys there
// are (from keys), where the change comes from, and the callback that gets a new selection; with
// multiple off, selecting replaces the selection.
package unnamed


class SelectionState(
  @JvmField val selected: Set<*>,
  private val keys: ActionCallback,
  @JvmField val source: SelectionSource,
  private val onSelectionChange: Function1<*, *>,
  @JvmField val multiple: Boolean,
) {
  fun isSelected(key: Any?): Boolean = key in selected

  /** Selects key when it is one of the keys and not selected, else unselects it. */
  @Suppress("UNCHECKED_CAST")
  fun toggle(key: Any?) {
    val all = keys.invoke() as Collection<*>
    val next: Set<Any?> = when {
      key in selected -> selected.filter { it != key }.toSet()
      key !in all -> return
      multiple -> selected + key
      else -> setOf(key)
    }
    (onSelectionChange as Function1<Any?, Any?>).invoke(next)
  }
}
