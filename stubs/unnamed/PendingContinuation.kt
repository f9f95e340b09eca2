// Stand-in: a coroutine that waits for a paused lifecycle to start again.
package unnamed

import kotlin.coroutines.Continuation

interface PendingContinuation : Continuation<Any?>
