// Stand-in for Expo's wrapper of a JavaScript typed array passed to a module function (invented
// name here).
package unnamed

import expo.modules.kotlin.jni.JavaScriptTypedArray

class TypedArrayWrapper(@JvmField val array: JavaScriptTypedArray)
