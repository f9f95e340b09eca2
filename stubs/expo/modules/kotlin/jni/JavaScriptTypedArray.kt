// Stand-in for Expo's handle on a JavaScript typed array: here it holds the array's bytes, and gives
// their length and copies a range of them out.
package expo.modules.kotlin.jni

class JavaScriptTypedArray(private val bytes: ByteArray) {
  /** The length in bytes, worked out on first use. */
  @JvmField val size: Lazy<Int> = lazy { bytes.size }

  /** Copies size bytes, from position on, to the start of buffer. */
  fun read(buffer: ByteArray, position: Int, size: Int) {
    bytes.copyInto(buffer, 0, position, position + size)
  }
}
