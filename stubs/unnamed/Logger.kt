// Stand-in for the helpers that library code reaches on states it does not support or on values out of range.
package unnamed

object Logger {
  /** Logs the error and returns, so the caller goes on with its fallback. */
  @JvmStatic fun reportError(message: String) {
    android.util.Log.e("Elrania", message)
  }

  /** Logs a value outside its range as a warning and returns, so the caller keeps the value. */
  @JvmStatic fun warnOutOfRange(message: String) {
    android.util.Log.w("Compose", message)
  }

  /** Never returns: the caller reached a state the library does not handle. */
  @JvmStatic fun fail() {
    throw IllegalStateException("Unsupported state")
  }
}
