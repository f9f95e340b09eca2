// Stand-in for protobuf-lite's coded input: reads the protocol buffer wire format from a byte
// array, within nested limits for embedded messages.
package unnamed

class InputReader @JvmOverloads constructor(private val buffer: ByteArray, offset: Int = 0, length: Int = buffer.size) {
  private var position = offset
  private var limit = offset + length
  private var lastTag = 0

  /** The next field key, or 0 at the end of the input or of the current limit. */
  @Throws(InvalidMessageException::class)
  fun readTag(): Int {
    if (position == limit) {
      lastTag = 0
      return 0
    }
    lastTag = readRawVarint32()
    if (lastTag ushr 3 == 0) throw InvalidMessageException.invalidTag()
    return lastTag
  }

  fun isAtEnd(): Boolean = position == limit

  @Throws(InvalidMessageException::class)
  fun readRawVarint32(): Int = readRawVarint64().toInt()

  @Throws(InvalidMessageException::class)
  fun readRawVarint64(): Long {
    var result = 0L
    var shift = 0
    while (shift < 64) {
      val b = readRawByte().toInt()
      result = result or ((b and 0x7F).toLong() shl shift)
      if (b and 0x80 == 0) return result
      shift += 7
    }
    throw InvalidMessageException.malformedVarint()
  }

  @Throws(InvalidMessageException::class)
  fun readInt32(): Int = readRawVarint32()

  @Throws(InvalidMessageException::class)
  fun readEnum(): Int = readRawVarint32()

  @Throws(InvalidMessageException::class)
  fun readFixed32(): Int {
    var value = 0
    for (shift in 0 until 32 step 8) value = value or ((readRawByte().toInt() and 0xFF) shl shift)
    return value
  }

  @Throws(InvalidMessageException::class)
  fun readFixed64(): Long {
    var value = 0L
    for (shift in 0 until 64 step 8) value = value or ((readRawByte().toLong() and 0xFF) shl shift)
    return value
  }

  @Throws(InvalidMessageException::class)
  fun readRawBytes(size: Int): ByteArray {
    if (size < 0) throw InvalidMessageException.negativeSize()
    if (size > limit - position) throw InvalidMessageException.truncated()
    val bytes = buffer.copyOfRange(position, position + size)
    position += size
    return bytes
  }

  @Throws(InvalidMessageException::class)
  fun readBytes(): ByteString = ByteString.copyFrom(readRawBytes(readRawVarint32()))

  @Throws(InvalidMessageException::class)
  fun readString(): String = String(readRawBytes(readRawVarint32()), Charsets.UTF_8)

  /** Limits reading to the next byteLimit bytes; returns the limit to restore with popLimit. */
  @Throws(InvalidMessageException::class)
  fun pushLimit(byteLimit: Int): Int {
    if (byteLimit < 0) throw InvalidMessageException.negativeSize()
    if (byteLimit > limit - position) throw InvalidMessageException.truncated()
    val old = limit
    limit = position + byteLimit
    return old
  }

  fun popLimit(oldLimit: Int) {
    limit = oldLimit
  }

  /** Reads a length-delimited embedded message with parse, which reads until its limit. */
  @Throws(InvalidMessageException::class)
  fun <T> readMessage(parse: (InputReader) -> T): T {
    // No nesting depth is checked here. Protobuf's reader fails once nested messages pass its
    // recursion limit.
    val old = pushLimit(readRawVarint32())
    val message = parse(this)
    if (lastTag != 0) throw InvalidMessageException.invalidEndTag()
    popLimit(old)
    return message
  }

  /**
   * Skips the field whose key was just read, copying key and value to out when it is given.
   * Returns false for an end-group key, which ends the enclosing group.
   */
  @Throws(InvalidMessageException::class)
  fun skipField(tag: Int, out: CodedWriter?): Boolean {
    when (tag and 7) {
      0 -> {
        val value = readRawVarint64()
        out?.writeUInt32(tag)
        out?.writeUInt64(value)
      }
      1 -> {
        val value = readFixed64()
        out?.writeUInt32(tag)
        out?.writeFixed64(value)
      }
      2 -> {
        val value = readRawBytes(readRawVarint32())
        out?.writeUInt32(tag)
        out?.writeUInt32(value.size)
        out?.writeRaw(value, 0, value.size)
      }
      3 -> {
        out?.writeUInt32(tag)
        while (true) {
          val inner = readTag()
          if (inner == 0 || !skipField(inner, out)) break
        }
        val endTag = (tag ushr 3 shl 3) or 4
        if (lastTag != endTag) throw InvalidMessageException.invalidEndTag()
        out?.writeUInt32(endTag)
      }
      4 -> return false
      5 -> {
        val value = readFixed32()
        out?.writeUInt32(tag)
        out?.writeFixed32(value)
      }
      else -> throw InvalidMessageException.invalidWireType()
    }
    return true
  }

  @Throws(InvalidMessageException::class)
  private fun readRawByte(): Byte {
    if (position == limit) throw InvalidMessageException.truncated()
    return buffer[position++]
  }
}
