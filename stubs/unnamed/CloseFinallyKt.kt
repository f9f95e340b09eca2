// Stand-in for Kotlin and kotlinx.coroutines top-level helpers that library code calls under an
// invented name; launch is the real kotlinx.coroutines launch.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as realLaunch

object CloseFinallyKt {
  /**
   * Launches block in scope. Bit 1 of mask means "no context given" (the scope's own is used),
   * bit 2 means "no start given" (CoroutineStart.DEFAULT).
   */
  @Suppress("UNCHECKED_CAST")
  @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job {
    val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
    val how = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
    return scope.realLaunch(ctx, how, block as suspend CoroutineScope.() -> Unit)
  }

  /** launch, answering the job as a JobHandle. */
  @JvmStatic fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): AnimationJob =
    AnimationJob(launch(scope, context, start, block, mask))

  /** Closes the resource after a use block: a failure while closing joins cause when there is one. */
  @JvmStatic fun closeFinally(resource: java.io.Closeable?, cause: Throwable?) {
    if (resource == null) return
    if (cause == null) resource.close()
    else try { resource.close() } catch (closeFailure: Throwable) { cause.addSuppressed(closeFailure) }
  }
}
