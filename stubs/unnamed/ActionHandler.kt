// Stand-in: runs actions in its coroutine scope.
package unnamed

import kotlinx.coroutines.CoroutineScope

class ActionHandler(@JvmField val scope: CoroutineScope)
