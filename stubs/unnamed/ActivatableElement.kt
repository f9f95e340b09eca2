// Stand-in: an element that can be active; activeValue is what it reports while active.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

open class ActivatableElement(@JvmField val activeValue: Any?) : HostElement() {
  @JvmField val activeState = MutableStateFlow(false)

  fun setActive(active: Boolean) {
    activeState.value = active
  }
}
