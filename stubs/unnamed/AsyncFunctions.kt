// Stand-ins for Expo's async module functions and the coroutines that run them (invented names
// here): a function runs on the module's default or main scope and settles its promise.
package unnamed

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.exception.UnexpectedException
import expo.modules.kotlin.jni.JNIFunctionBody
import expo.modules.kotlin.jni.PromiseImpl
import kotlin.coroutines.Continuation

enum class ThreadMode { DEFAULT, MAIN }

/** An async function whose body returns the result. */
class AnyFunction(@JvmField val name: String, @JvmField val threadMode: ThreadMode, @JvmField val body: (Array<Any?>) -> Any?)

/** An async function whose body settles the promise itself. */
class ModuleRecord(@JvmField val name: String, @JvmField val threadMode: ThreadMode, @JvmField val body: (Array<Any?>, Promise) -> Unit)

/** Runs an AnyFunction and settles its promise with the result or the failure. */
class PromiseTask(
  private val promise: PromiseImpl,
  private val function: AnyFunction,
  private val name: String,
  private val args: Array<Any?>,
  private val appContext: AppContext,
) : Runnable {
  override fun run() = settle(promise) { promise.resolve(function.body(args)) }
}

/** Runs a PromiseTask on the scope it was launched on. */
class PromiseCoroutine(private val task: PromiseTask, completion: Continuation<*>?, @JvmField val kind: Int) : suspend (Any?) -> Unit {
  override suspend fun invoke(scope: Any?) = task.run()
}

/** Runs a ModuleRecord's body with the promise, rejecting it when the body throws. */
class AsyncBodyCoroutine(
  private val promise: PromiseImpl,
  private val function: ModuleRecord,
  private val name: String,
  private val args: Array<Any?>,
  private val appContext: AppContext,
  completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
  override suspend fun invoke(scope: Any?) = settle(promise) { function.body(args, promise) }
}

private inline fun settle(promise: Promise, body: () -> Unit) {
  try {
    body()
  } catch (e: CodedException) {
    promise.reject(e)
  } catch (e: Throwable) {
    promise.reject(UnexpectedException(e))
  }
}

/** The holder of the module a function belongs to. */
class ContextHolder

/** A body called reflectively with no arguments. */
interface ExpoFunctionBody {
  @Throws(Exception::class)
  fun call(): Any?
}

/** A body called with JavaScript's arguments. */
interface ExpoArgsBody : JNIFunctionBody

/** A runtime failure that reaches JavaScript under a fixed code. */
open class ExpoRuntimeException(message: String?, cause: Throwable?) : RuntimeException(message, cause)

/** A function call that failed, naming the function and its module. */
class FunctionException(functionName: String, moduleName: String, cause: CodedException) :
  CodedException(cause.code, "Call to function '$moduleName.$functionName' has been rejected.\n→ Caused by: ${cause.message}", cause)
