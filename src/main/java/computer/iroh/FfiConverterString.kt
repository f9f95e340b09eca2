package computer.iroh

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction

/**
 * @suppress
 */
public object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
  // Note: we don't inherit from FfiConverterRustBuffer, because we use a
  // special encoding when lowering/lifting.  We can use `RustBuffer.len` to
  // store our length and avoid writing it out to the buffer.
  override fun lift(value: RustBuffer.ByValue): String {
    try {
      val byteArr = ByteArray(value.len.toInt())
      value.asByteBuffer()!!.get(byteArr)
      return byteArr.toString(Charsets.UTF_8)
    } finally {
      // Lifting owns the buffer, so it is freed even when copying or decoding throws.
      RustBuffer.free(value)
    }
  }

  override fun read(buf: ByteBuffer): String {
    // Inside a larger buffer a string carries its own 4-byte length, unlike lift, which relies on
    // RustBuffer.len.
    val len = buf.getInt()
    val byteArr = ByteArray(len)
    buf.get(byteArr)
    return byteArr.toString(Charsets.UTF_8)
  }

  override fun lower(value: String): RustBuffer.ByValue {
    val byteBuf = toUtf8(value)
    val rbuf = RustBuffer.alloc(byteBuf.limit().toULong())
    rbuf.asByteBuffer()!!.put(byteBuf)
    return rbuf
  }

  // We aren't sure exactly how many bytes our string will be once it's UTF-8
  // encoded.  Allocate 3 bytes per UTF-16 code unit which will always be
  // enough.
  override fun allocationSize(value: String): ULong {
    val sizeForLength = 4UL
    // Example: "héllo" is 5 code units, so 4 + 15 = 19 bytes are reserved, though it encodes to 6.
    val sizeForString = value.length.toULong() * 3UL
    return sizeForLength + sizeForString
  }

  fun toUtf8(value: String): ByteBuffer {
    return Charsets.UTF_8.newEncoder().run {
      onMalformedInput(CodingErrorAction.REPORT)
      encode(CharBuffer.wrap(value))
    }
  }

  override fun write(value: String, buf: ByteBuffer) {
    val byteBuf = toUtf8(value)
    buf.putInt(byteBuf.limit())
    buf.put(byteBuf)
  }
}
