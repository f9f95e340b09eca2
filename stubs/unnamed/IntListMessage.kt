// Stand-in for a generated protobuf-lite message (proto2) holding one list: repeated int32 entries = 1, read packed or not.
package unnamed

import java.util.Collections

class IntListMessage : DescriptorFactory {
  @JvmField var entries: List<Int>

  private constructor() : super() {
    entries = emptyList()
  }

  /** A message the builder fills in. */
  constructor(builder: FieldListBuilder) : super() {
    entries = emptyList()
    unknownFields = builder.unknownFields
  }

  @Throws(InvalidMessageException::class)
  constructor(input: InputReader, registry: ItemRegistry) : super() {
    val unknown = CodedWriter()
    val items = ArrayList<Int>()
    entries = items
    try {
      loop@ while (true) {
        val tag = input.readTag()
        when (tag) {
          0 -> break@loop
          8 -> items.add(input.readInt32())
          10 -> {
            // The packed form: one length-delimited run of varints.
            val old = input.pushLimit(input.readRawVarint32())
            while (!input.isAtEnd()) items.add(input.readInt32())
            input.popLimit(old)
          }
          else -> if (!input.skipField(tag, unknown)) break@loop
        }
      }
    } catch (e: InvalidMessageException) {
      e.unfinishedMessage = this
      throw e
    } finally {
      entries = Collections.unmodifiableList(items)
      unknownFields = unknown.toByteString()
    }
  }

  fun isInitialized(): Boolean = true

  override fun writeTo(output: CodedWriter) {
    for (entry in entries) {
      output.writeTag(1, 0)
      output.writeInt32(entry)
    }
    output.writeRaw(unknownFields)
  }

  companion object {
    @JvmField val defaultInstance = IntListMessage()
    @JvmField val parser = MessageParser { input, registry -> IntListMessage(input, registry) }
  }
}
