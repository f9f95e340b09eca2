// Stand-ins for the bodies that Expo's JNI layer calls when JavaScript calls a module function, and
// for the promise it hands an async one.
package expo.modules.kotlin.jni

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException

interface JNIFunctionBody {
  @Throws(CodedException::class)
  fun invoke(args: Array<Any?>): Any?
}

interface JNIAsyncFunctionBody {
  fun invoke(args: Array<Any?>, promise: PromiseImpl)
}

/** Settles the JavaScript promise through the callbacks it was made with; only the first call counts. */
class PromiseImpl(private val onResolve: (Any?) -> Unit, private val onReject: (String, String?, Throwable?) -> Unit) : Promise {
  private var settled = false

  override fun resolve(value: Any?) {
    if (settled) return
    settled = true
    onResolve(value)
  }

  override fun reject(code: String, message: String?, cause: Throwable?) {
    if (settled) return
    settled = true
    onReject(code, message, cause)
  }
}
