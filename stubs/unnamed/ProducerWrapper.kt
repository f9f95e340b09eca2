// Stand-in: a producer that passes on what another produces, checking it by kind. Kind 3
// requires a preferences file (name ending in .preferences_pb).
package unnamed

import java.io.File

class ProducerWrapper(@JvmField val kind: Int, @JvmField val inner: Producer) : Producer {
  override fun invoke(): Any? {
    val value = inner.invoke()
    when (kind) {
      3 -> {
        val file = value as File
        check(file.extension == "preferences_pb") { "File extension for file: $file does not match required extension for Preferences file: preferences_pb" }
      }
      else -> throw IllegalStateException("No producer of kind $kind")
    }
    return value
  }
}
