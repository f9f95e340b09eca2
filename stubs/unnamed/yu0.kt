// Stand-in: a coroutine scope under the name library code gives it.
package unnamed

import kotlinx.coroutines.CoroutineScope

interface yu0 : CoroutineScope
