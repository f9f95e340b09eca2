// Stand-in for Kotlin's suspension marker holder: COROUTINE_SUSPENDED is the real marker a
// suspend function returns when it did not finish.
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as SUSPENDED

object SuspendState {
  @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED
}
