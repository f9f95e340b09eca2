// Stand-in for a coroutine context that flows and channels run in.
package unnamed

import kotlin.coroutines.CoroutineContext

interface ChannelScope : CoroutineContext
