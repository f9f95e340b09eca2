// Stand-in for Expo's bridging object that a module's functions are registered on before it is
// handed to JavaScript: it keeps each sync function's argument types, return type and body by name.
package expo.modules.kotlin.jni.decorators

import expo.modules.kotlin.jni.ExpectedType
import expo.modules.kotlin.jni.JNIFunctionBody

class JSDecoratorsBridgingObject {
  class SyncFunction(val blocking: Boolean, val async: Boolean, val argTypes: Array<ExpectedType>, val returnType: Int, val body: JNIFunctionBody)

  val syncFunctions = LinkedHashMap<String, SyncFunction>()

  fun registerSyncFunction(name: String, blocking: Boolean, async: Boolean, argTypes: Array<ExpectedType>, returnType: Int, body: JNIFunctionBody) {
    syncFunctions[name] = SyncFunction(blocking, async, argTypes, returnType, body)
  }
}
