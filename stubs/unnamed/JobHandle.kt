// Stand-in for kotlinx.coroutines' Job as compiled code sees it (invented name here).
package unnamed

import java.util.concurrent.CancellationException

interface JobHandle {
  fun cancel(cause: CancellationException?)
}
