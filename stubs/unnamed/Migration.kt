// Stand-in: the start-up task of a data store: runs the given data migrations (kind 20)
// before the store is first read.
package unnamed

import kotlin.coroutines.Continuation

class Migration(@JvmField val kind: Int, completion: Continuation<*>?, @JvmField val migrations: List<*>)
