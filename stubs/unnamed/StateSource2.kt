// Stand-in for kotlinx.coroutines' mutable state flow behind a read-only view: a real StateFlow.
package unnamed

import kotlinx.coroutines.flow.StateFlow

interface StateSource2 : StateFlow<Any?>
