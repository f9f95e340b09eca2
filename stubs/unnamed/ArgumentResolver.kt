// Stand-in for Expo's base of module functions (invented name here): a function's name and
// argument types, how its JavaScript arguments are converted, and how it is attached to the
// JavaScript object of its module; with the definition that gives its return type.
package unnamed

import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.jni.ExpectedType
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject

abstract class ArgumentResolver(@JvmField val name: String, private val argTypes: Array<StateHolder>) {
  @JvmField var isAsync = false

  /** Whether a call blocks the JavaScript thread until the body returns. */
  var isBlocking = false

  fun getArgumentTypes(): List<ExpectedType> = argTypes.map { ExpectedType(it.getState().classifier()) }

  abstract fun attach(appContext: AppContext, thisObject: JSDecoratorsBridgingObject, methodQueue: String)

  companion object {
    /** The JavaScript arguments converted to the function's argument types, in order. */
    @JvmStatic fun resolve(function: ArgumentResolver, args: Array<Any?>, appContext: AppContext): Array<Any?> {
      val types = function.getArgumentTypes()
      // Here the count must match exactly, unlike Expo, which accepts fewer arguments when the
      // missing trailing ones are optional.
      if (args.size != types.size) {
        throw CodedException("ERR_INVALID_ARGS_NUMBER", "${function.name} takes ${types.size} arguments, got ${args.size}", null)
      }
      return Array(args.size) { types[it].convert(args[it]) }
    }
  }
}

class FunctionDefinition(@JvmField val signature: FunctionSignature)

class FunctionSignature(val returnType: ReturnType)

/** A return type: its code on the C++ side and how a result is converted for JavaScript. */
class ReturnType(@JvmField val typeCode: Int, @JvmField val converter: ValueConverter) {
  companion object {
    /** Results that go to JavaScript as a writable map (from a Bundle), as a map (only null), or as a typed array. */
    @JvmField val WRITEABLE_MAP = ReturnType(7, MultiRoleObject.BUNDLE_CONVERTER)
    @JvmField val MAP = ReturnType(8, MultiRoleObject.MAP_CONVERTER)
    @JvmField val JS_TYPED_ARRAY = ReturnType(9, MultiRoleObject.getInstance())
  }
}

interface ValueConverter {
  fun convert(value: Any?): Any?

  /** The return type whose results this converts. */
  fun getReturnType(): ReturnType
}
