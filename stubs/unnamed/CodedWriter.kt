// Stand-in for protobuf-lite's coded output: writes the protocol buffer wire format (varints,
// little-endian fixed values, length-delimited bytes and strings) into a growing byte array.
package unnamed

class CodedWriter {
  private var buffer = ByteArray(32)
  private var position = 0

  fun size(): Int = position

  fun toByteArray(): ByteArray = buffer.copyOf(position)

  fun toByteString(): ByteString = ByteString.copyFrom(buffer, 0, position)

  fun writeByte(value: Byte) {
    ensure(1)
    buffer[position++] = value
  }

  fun writeRaw(bytes: ByteArray, offset: Int, length: Int) {
    ensure(length)
    System.arraycopy(bytes, offset, buffer, position, length)
    position += length
  }

  fun writeRaw(bytes: ByteString) = bytes.writeRawTo(this)

  /** The key of a field: its number and wire type (0 varint, 1 fixed64, 2 length-delimited, 3/4 group, 5 fixed32). */
  fun writeTag(fieldNumber: Int, wireType: Int) = writeUInt32((fieldNumber shl 3) or wireType)

  /** The value as an unsigned varint: seven bits a byte, low bits first. */
  fun writeUInt32(value: Int) = writeUInt64(value.toLong() and 0xFFFFFFFFL)

  fun writeUInt64(value: Long) {
    var rest = value
    while (rest and 0x7FL.inv() != 0L) {
      writeByte(((rest and 0x7F) or 0x80).toByte())
      rest = rest ushr 7
    }
    writeByte(rest.toByte())
  }

  /** Negative values are sign-extended to 64 bits, so they take ten bytes. */
  fun writeInt32(value: Int) = if (value >= 0) writeUInt32(value) else writeUInt64(value.toLong())

  fun writeFixed32(value: Int) {
    for (shift in 0 until 32 step 8) writeByte((value ushr shift).toByte())
  }

  fun writeFixed64(value: Long) {
    for (shift in 0 until 64 step 8) writeByte((value ushr shift).toByte())
  }

  fun writeBytes(value: ByteString) {
    writeUInt32(value.size())
    writeRaw(value)
  }

  fun writeString(value: String) {
    // An unpaired surrogate throws here; protobuf's CodedOutputStream falls back to
    // String.getBytes, which writes '?'.
    val bytes = encodeUtf8(value)
    writeUInt32(bytes.size)
    writeRaw(bytes, 0, bytes.size)
  }

  private fun ensure(extra: Int) {
    if (position + extra > buffer.size) buffer = buffer.copyOf(maxOf(buffer.size * 2, position + extra))
  }

  companion object {
    /** UTF-8 bytes of the text; a surrogate without its pair is an error, not replaced. */
    @JvmStatic fun encodeUtf8(text: String): ByteArray {
      val out = java.io.ByteArrayOutputStream(text.length)
      var i = 0
      while (i < text.length) {
        val c = text[i]
        when {
          c.code < 0x80 -> out.write(c.code)
          c.code < 0x800 -> {
            out.write(0xC0 or (c.code shr 6))
            out.write(0x80 or (c.code and 0x3F))
          }
          !Character.isSurrogate(c) -> {
            out.write(0xE0 or (c.code shr 12))
            out.write(0x80 or ((c.code shr 6) and 0x3F))
            out.write(0x80 or (c.code and 0x3F))
          }
          else -> {
            if (!Character.isHighSurrogate(c) || i + 1 >= text.length || !Character.isLowSurrogate(text[i + 1])) {
              throw UnpairedSurrogateException(i, text.length)
            }
            val codePoint = Character.toCodePoint(c, text[++i])
            out.write(0xF0 or (codePoint shr 18))
            out.write(0x80 or ((codePoint shr 12) and 0x3F))
            out.write(0x80 or ((codePoint shr 6) and 0x3F))
            out.write(0x80 or (codePoint and 0x3F))
          }
        }
        i++
      }
      return out.toByteArray()
    }
  }
}
