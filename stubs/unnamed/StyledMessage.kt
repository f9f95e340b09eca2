// Stand-in for a generated protobuf-lite message (proto2): a styled value with an optional
// ValueMode mode = 1 (default INV), an optional TextStyle options = 2 and an optional int32
// extent = 3.
package unnamed

class StyledMessage : DescriptorFactory {
  /** Bit 1: mode set; bit 2: options set; bit 4: extent set. */
  @JvmField var bitField = 0
  @JvmField var mode: ValueMode = ValueMode.INV
  @JvmField var options: TextStyle = TextStyle.defaultInstance
  @JvmField var extent = 0

  private constructor() : super()

  /** A message the builder fills in. */
  constructor(builder: StyledValueBuilder) : super() {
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
            val number = input.readEnum()
            val value = ValueMode.forNumber(number)
            // A number this enum does not know is kept with the unknown fields.
            if (value == null) {
              unknown.writeTag(1, 0)
              unknown.writeInt32(number)
            } else {
              mode = value
              bitField = bitField or 1
            }
          }
          18 -> {
            val read = input.readMessage { TextStyle(it, registry) }
            options = if (bitField and 2 != 0) TextStyle.newBuilder(options).mergeStyle(read).buildPartial() else read
            bitField = bitField or 2
          }
          24 -> {
            extent = input.readInt32()
            bitField = bitField or 4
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

  fun isInitialized(): Boolean = bitField and 2 == 0 || options.isInitialized()

  override fun writeTo(output: CodedWriter) {
    if (bitField and 1 != 0) {
      output.writeTag(1, 0)
      output.writeInt32(mode.number)
    }
    if (bitField and 2 != 0) {
      output.writeTag(2, 2)
      output.writeUInt32(options.getSerializedSize())
      options.writeTo(output)
    }
    if (bitField and 4 != 0) {
      output.writeTag(3, 0)
      output.writeInt32(extent)
    }
    output.writeRaw(unknownFields)
  }

  companion object {
    @JvmField val defaultInstance = StyledMessage()
    @JvmField val parser = MessageParser { input, registry -> StyledMessage(input, registry) }
  }
}
