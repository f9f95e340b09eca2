// Stand-in: Kotlin's file and stream helpers as compiled code calls them (invented name here).
package unnamed

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset

object IoUtils {
  /** Copies the file's bytes to target; an existing target is replaced only with overwrite. */
  @JvmStatic fun copyTo(source: File, target: File, overwrite: Boolean): File = source.copyTo(target, overwrite)

  /** Copies every byte of input to output; the number copied. */
  @JvmStatic fun copy(input: InputStream, output: OutputStream, bufferSize: Int): Long = input.copyTo(output, bufferSize)

  /** Writes text to output in charset. */
  @JvmStatic fun writeString(output: OutputStream, text: String, charset: Charset) = output.write(text.toByteArray(charset))
}
