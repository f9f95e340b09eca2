// Stand-in for a generated protobuf-lite message (proto2) holding one list: repeated StyledMessage entries = 1.
package unnamed

import java.util.Collections

class StyledListMessage : DescriptorFactory {
  @JvmField var entries: List<StyledMessage>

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
    val items = ArrayList<StyledMessage>()
    entries = items
    try {
      loop@ while (true) {
        val tag = input.readTag()
        when (tag) {
          0 -> break@loop
          10 -> items.add(input.readMessage { StyledMessage(it, registry) })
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

  /**
   * Recomputed on every call in this stub, whereas generated protobuf code caches the answer after
   * the first check. The list counts as initialized when each entry is.
   */
  fun isInitialized(): Boolean = entries.all { it.isInitialized() }

  override fun writeTo(output: CodedWriter) {
    for (entry in entries) {
      output.writeTag(1, 2)
      output.writeUInt32(entry.getSerializedSize())
      entry.writeTo(output)
    }
    output.writeRaw(unknownFields)
  }

  companion object {
    @JvmField val defaultInstance = StyledListMessage()
    @JvmField val parser = MessageParser { input, registry -> StyledListMessage(input, registry) }
  }
}
