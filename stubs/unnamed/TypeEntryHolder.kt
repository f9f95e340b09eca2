// Stand-in for a generated protobuf-lite message (proto3) holding two entries:
// PrimaryTypeEntry primary_entry = 1, SecondaryTypeEntry secondary_entry = 2.
package unnamed

class TypeEntryHolder private constructor() : GeneratedMessageBase() {
  @JvmField var primaryEntry: PrimaryTypeEntry? = null
  @JvmField var secondaryEntry: SecondaryTypeEntry? = null

  override fun dispatch(method: Int): Any? = when (method) {
    GET_MEMOIZED_IS_INITIALIZED -> 1.toByte()
    SET_MEMOIZED_IS_INITIALIZED -> null
    BUILD_MESSAGE_INFO -> RawMessageInfo(defaultInstance, "\u0000\u0002", arrayOf("primaryEntry", "secondaryEntry"))
    NEW_MUTABLE_INSTANCE -> TypeEntryHolder()
    NEW_BUILDER -> TypeEntryHolderBuilder(defaultInstance)
    GET_DEFAULT_INSTANCE -> defaultInstance
    GET_PARSER -> parser
    else -> throw UnsupportedOperationException()
  }

  override fun mergeFrom(other: GeneratedMessageBase) {
    other as TypeEntryHolder
    other.primaryEntry?.let { primaryEntry = merged(primaryEntry, it) as PrimaryTypeEntry }
    other.secondaryEntry?.let { secondaryEntry = merged(secondaryEntry, it) as SecondaryTypeEntry }
    super.mergeFrom(other)
  }

  override fun mergeField(tag: Int, input: InputReader, registry: ItemRegistry): Boolean {
    when (tag) {
      10 -> primaryEntry = merged(primaryEntry, input.readMessage { PrimaryTypeEntry.parser.parsePartialFrom(it, registry) } as PrimaryTypeEntry) as PrimaryTypeEntry
      18 -> secondaryEntry = merged(secondaryEntry, input.readMessage { SecondaryTypeEntry.parser.parsePartialFrom(it, registry) } as SecondaryTypeEntry) as SecondaryTypeEntry
      else -> return super.mergeField(tag, input, registry)
    }
    return true
  }

  override fun writeTo(output: CodedWriter) {
    primaryEntry?.let {
      output.writeTag(1, 2)
      output.writeUInt32(it.getSerializedSize())
      it.writeTo(output)
    }
    secondaryEntry?.let {
      output.writeTag(2, 2)
      output.writeUInt32(it.getSerializedSize())
      it.writeTo(output)
    }
    super.writeTo(output)
  }

  companion object {
    @JvmField val defaultInstance = TypeEntryHolder()
    @JvmField val parser = LazyMessageParser(defaultInstance)

    init {
      registerDefaultInstance(TypeEntryHolder::class.java, defaultInstance)
    }

    @JvmStatic fun newBuilder(): TypeEntryHolderBuilder = defaultInstance.createBuilder() as TypeEntryHolderBuilder

    @JvmStatic fun setPrimaryEntry(holder: TypeEntryHolder, entry: PrimaryTypeEntry) {
      holder.primaryEntry = entry
    }

    @JvmStatic fun setSecondaryEntry(holder: TypeEntryHolder, entry: SecondaryTypeEntry) {
      holder.secondaryEntry = entry
    }

    /** The field already set merged with the one read, or the one read alone. */
    private fun merged(current: GeneratedMessageBase?, incoming: GeneratedMessageBase): GeneratedMessageBase {
      if (current == null) return incoming
      val copy = current.newMutableInstance()
      copy.mergeFrom(current)
      copy.mergeFrom(incoming)
      copy.makeImmutable()
      return copy
    }
  }
}
