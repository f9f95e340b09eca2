// Stand-in for a library's worker whose execute suspends; a resumed execute receives its own
// continuation back and continues from the label stored there.
package unnamed

import kotlin.coroutines.Continuation

interface SuspendWorker {
  fun execute(input: Any?, extras: Any?, foreground: Boolean, continuation: Continuation<*>): Any?
}
