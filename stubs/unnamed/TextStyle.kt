// Stand-in for a generated protobuf-lite message (proto2): a text style with a required int32
// flags = 1 and an optional string font_name = 2.
package unnamed

class TextStyle : DescriptorFactory {
  /** Bit 1: flags set; bit 2: font name set. */
  @JvmField var bitField = 0
  @JvmField var flags = 0
  @JvmField var fontName = ""

  private constructor() : super()

  internal constructor(builder: TextStyleBuilder) : super() {
    bitField = builder.bitField
    flags = builder.flags
    fontName = builder.fontName
    unknownFields = builder.unknownFields
  }

  @Throws(InvalidMessageException::class)
  constructor(input: InputReader, registry: ItemRegistry) : super() {
    val unknown = CodedWriter()
    try {
      loop@ while (true) {
        val tag = input.readTag()
        when (tag) {
          0 -> break@loop
          8 -> {
            flags = input.readInt32()
            bitField = bitField or 1
          }
          18 -> {
            fontName = input.readString()
            bitField = bitField or 2
          }
          else -> if (!input.skipField(tag, unknown)) break@loop
        }
      }
    } catch (e: InvalidMessageException) {
      e.unfinishedMessage = this
      throw e
    } finally {
      unknownFields = unknown.toByteString()
    }
  }

  /**
   * Recomputed on every call in this stub, whereas generated protobuf code caches the answer. A
   * style counts as initialized only once flags has been set, whether by parsing or by the
   * builder.
   */
  fun isInitialized(): Boolean = bitField and 1 == 1

  override fun writeTo(output: CodedWriter) {
    if (bitField and 1 != 0) {
      output.writeTag(1, 0)
      output.writeInt32(flags)
    }
    if (bitField and 2 != 0) {
      output.writeTag(2, 2)
      output.writeString(fontName)
    }
    output.writeRaw(unknownFields)
  }

  companion object {
    @JvmField val defaultInstance = TextStyle()
    @JvmField val parser = MessageParser { input, registry -> TextStyle(input, registry) }

    /** A builder holding the prototype's fields. */
    @JvmStatic fun newBuilder(prototype: TextStyle): TextStyleBuilder = TextStyleBuilder().mergeStyle(prototype)
  }
}
