// Stand-in for androidx.work:work-multiprocess, which Maven Central does not serve: the work runs
// in this process, on the worker's background executor, instead of in a remote one.
package androidx.work.multiprocess

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.runBlocking

open class RemoteCoroutineWorker(context: Context, parameters: WorkerParameters) :
    ListenableWorker(context, parameters) {
  /**
   * Abstract in the library; here it succeeds unless overridden.
   */
  open suspend fun doRemoteWork(): Result = Result.success()

  override fun startWork(): ListenableFuture<Result> {
    val future = SettableFuture.create<Result>()
    backgroundExecutor.execute { future.set(runBlocking { doRemoteWork() }) }
    return future
  }
}
