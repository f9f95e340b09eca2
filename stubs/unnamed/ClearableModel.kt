// Stand-in: a model that its owner clears once, when it is done with it.
package unnamed

abstract class ClearableModel {
  private var cleared = false

  /** Called once, by clear. */
  open fun onCleared() {}

  fun clear() {
    if (cleared) return
    cleared = true
    onCleared()
  }
}
