// Stand-in for a library's source whose load suspends; a resumed load receives its own
// continuation back and continues from the label stored there.
package unnamed

import kotlin.coroutines.Continuation

interface SuspendingSource {
  fun load(key: Long, params: Any?, continuation: Continuation<*>): Any?
}
