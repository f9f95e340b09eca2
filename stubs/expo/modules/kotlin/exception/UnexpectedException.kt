// Stand-in for Expo's wrapper of a non-coded failure, so that it reaches JavaScript with a code.
package expo.modules.kotlin.exception

class UnexpectedException(cause: Throwable) : CodedException("ERR_UNEXPECTED", cause.message ?: cause.toString(), cause)
