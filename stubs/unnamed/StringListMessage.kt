// Stand-in for a generated protobuf-lite message (proto2) holding one list: repeated string entries = 1, decoded only when read.
package unnamed

import java.util.Collections

class StringListMessage : DescriptorFactory {
  @JvmField var entries: LazyList

  private constructor() : super() {
    entries = LazyArrayList.EMPTY
  }

  /** A message the builder fills in. */
  constructor(builder: FieldListBuilder) : super() {
    entries = LazyArrayList.EMPTY
    unknownFields = builder.unknownFields
  }

  @Throws(InvalidMessageException::class)
  constructor(input: InputReader) : super() {
    val unknown = CodedWriter()
    val items = LazyArrayList()
    entries = items
    try {
      loop@ while (true) {
        val tag = input.readTag()
        when (tag) {
          0 -> break@loop
          10 -> items.addBytes(input.readBytes())
          else -> if (!input.skipField(tag, unknown)) break@loop
        }
      }
    } catch (e: InvalidMessageException) {
      e.unfinishedMessage = this
      throw e
    } finally {
      entries = items.unmodifiableView()
      unknownFields = unknown.toByteString()
    }
  }

  fun isInitialized(): Boolean = true

  override fun writeTo(output: CodedWriter) {
    for (i in entries.indices) {
      output.writeTag(1, 2)
      output.writeBytes(entries.getByteString(i))
    }
    output.writeRaw(unknownFields)
  }

  companion object {
    @JvmField val defaultInstance = StringListMessage()
    @JvmField val parser = MessageParser { input, registry -> StringListMessage(input) }
  }
}
