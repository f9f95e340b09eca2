// Stand-in for protobuf-lite's immutable byte sequence.
package unnamed

class ByteString private constructor(private val bytes: ByteArray) {
  fun size(): Int = bytes.size

  fun isEmpty(): Boolean = bytes.isEmpty()

  fun byteAt(index: Int): Byte = bytes[index]

  fun toByteArray(): ByteArray = bytes.copyOf()

  /** This sequence followed by other. */
  fun concat(other: ByteString): ByteString = when {
    other.bytes.isEmpty() -> this
    bytes.isEmpty() -> other
    else -> ByteString(bytes + other.bytes)
  }

  fun toStringUtf8(): String = String(bytes, Charsets.UTF_8)

  internal fun writeRawTo(output: CodedWriter) = output.writeRaw(bytes, 0, bytes.size)

  override fun equals(other: Any?): Boolean = other is ByteString && other.bytes.contentEquals(bytes)

  /**
   * hashCode here is the array's content hash; protobuf's ByteString seeds its hash with the size,
   * so the two give different values for equal bytes.
   */
  override fun hashCode(): Int = bytes.contentHashCode()

  override fun toString(): String = "ByteString(size=${bytes.size})"

  companion object {
    @JvmField val EMPTY = ByteString(ByteArray(0))

    @JvmStatic fun copyFrom(bytes: ByteArray, offset: Int, length: Int): ByteString = ByteString(bytes.copyOfRange(offset, offset + length))

    @JvmStatic fun copyFrom(bytes: ByteArray): ByteString = copyFrom(bytes, 0, bytes.size)

    @JvmStatic fun copyFromUtf8(text: String): ByteString = ByteString(CodedWriter.encodeUtf8(text))
  }
}
