// Stand-in for the failure helpers that library code reaches on states it does not support.
package unnamed

object Logger {
  /** Logs the error and returns, so the caller goes on with its fallback. */
  @JvmStatic fun reportError(message: String) {
    android.util.Log.e("Elrania", message)
  }

  /** Never returns: the caller reached a state the library does not handle. */
  @JvmStatic fun fail() {
    throw IllegalStateException("Unsupported state")
  }
}
