// Stand-in for Expo's description of the JavaScript value a function argument expects: here the
// argument's class, which JavaScript numbers are converted to.
package expo.modules.kotlin.jni

import expo.modules.kotlin.exception.CodedException
import kotlin.reflect.KClass

class ExpectedType(@JvmField val classifier: Any?) {
  /** The JavaScript value as this type: numbers converted, other values checked. */
  fun convert(value: Any?): Any? {
    val cls = (classifier as? KClass<*>)?.javaObjectType ?: classifier as? Class<*> ?: return value
    return when {
      value == null || cls.isInstance(value) -> value
      value is Number && cls == java.lang.Integer::class.java -> value.toInt()
      value is Number && cls == java.lang.Long::class.java -> value.toLong()
      value is Number && cls == java.lang.Float::class.java -> value.toFloat()
      value is Number && cls == java.lang.Double::class.java -> value.toDouble()
      else -> throw CodedException("ERR_ARGUMENT_CAST", "Cannot convert $value to ${cls.simpleName}", null)
    }
  }
}
