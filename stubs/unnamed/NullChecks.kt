// Stand-in for Kotlin's null-check intrinsic that library code calls under an invented name.
package unnamed

object NullChecks {
  @JvmStatic fun checkNotNull(value: Any?) {
    if (value == null) throw NullPointerException()
  }
}
