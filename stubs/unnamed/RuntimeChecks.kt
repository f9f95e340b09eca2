// Stand-in for the Compose runtime's error helper (invented name here) for operations a
// snapshot does not support.
package unnamed

object RuntimeChecks {
  @JvmStatic fun reportUnsupported(): Nothing = throw UnsupportedOperationException()

  /** Fails on a misuse of the runtime that the message describes. */
  @JvmStatic fun runtimeError(message: String): Nothing = throw IllegalStateException(message)
}
