// Stand-in for the job of a launched animation (invented name here) over a kotlinx.coroutines
// Job.
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class AnimationJob(@JvmField val job: Job) : JobHandle {
  override fun cancel(cause: CancellationException?) {
    job.cancel(cause)
  }
}
