// Stand-in for a generated protobuf-lite message (proto3): an entry naming a class and the type
// ids it serves: string class_name = 1, repeated int32 type_ids = 2 (packed).
package unnamed

import java.util.Collections

/**
 * Holds a class name and the type ids it serves, reading and writing both in the protobuf wire
 * format and copying the id list before appending to it.
 */
open class PrimaryTypeEntry protected constructor() : GeneratedMessageBase() {
  @JvmField var className: String? = ""
  @JvmField var typeIds: MutableList<Int> = Collections.emptyList()

  override fun dispatch(method: Int): Any? = when (method) {
    GET_MEMOIZED_IS_INITIALIZED -> 1.toByte()
    SET_MEMOIZED_IS_INITIALIZED -> null
    BUILD_MESSAGE_INFO -> RawMessageInfo(defaultInstance, "\u0000\u0002", arrayOf("className", "typeIds"))
    NEW_MUTABLE_INSTANCE -> PrimaryTypeEntry()
    NEW_BUILDER -> MessageBuilder(defaultInstance)
    GET_DEFAULT_INSTANCE -> defaultInstance
    GET_PARSER -> parser
    else -> throw UnsupportedOperationException()
  }

  override fun mergeFrom(other: GeneratedMessageBase) {
    other as PrimaryTypeEntry
    if (!other.className.isNullOrEmpty()) className = other.className
    if (other.typeIds.isNotEmpty()) addAllTypeIds(this, other.typeIds)
    super.mergeFrom(other)
  }

  override fun mergeField(tag: Int, input: InputReader, registry: ItemRegistry): Boolean {
    when (tag) {
      10 -> className = input.readString()
      16 -> addAllTypeIds(this, listOf(input.readInt32()))
      18 -> {
        val old = input.pushLimit(input.readRawVarint32())
        val values = ArrayList<Int>()
        while (!input.isAtEnd()) values.add(input.readInt32())
        input.popLimit(old)
        addAllTypeIds(this, values)
      }
      else -> return super.mergeField(tag, input, registry)
    }
    return true
  }

  override fun makeImmutable() {
    if (typeIds !== Collections.EMPTY_LIST) typeIds = Collections.unmodifiableList(typeIds)
    super.makeImmutable()
  }

  override fun writeTo(output: CodedWriter) {
    val name = className
    if (!name.isNullOrEmpty()) {
      output.writeTag(1, 2)
      output.writeString(name)
    }
    if (typeIds.isNotEmpty()) {
      val packed = CodedWriter()
      for (id in typeIds) packed.writeInt32(id)
      output.writeTag(2, 2)
      output.writeUInt32(packed.size())
      output.writeRaw(packed.toByteArray(), 0, packed.size())
    }
    super.writeTo(output)
  }

  companion object {
    @JvmField val defaultInstance = PrimaryTypeEntry()
    @JvmField val parser = LazyMessageParser(defaultInstance)

    init {
      registerDefaultInstance(PrimaryTypeEntry::class.java, defaultInstance)
    }

    @JvmStatic fun newBuilder(): MessageBuilder = defaultInstance.createBuilder()

    /** Sets the class name of a mutable entry (null for a class without a canonical name clears it). */
    @JvmStatic fun setClassName(entry: PrimaryTypeEntry, name: String?) {
      // Null is stored as is and written as an absent field, whereas a generated protobuf-lite
      // setter throws NullPointerException on null.
      entry.className = name
    }

    /** Appends ids to a mutable entry, copying a list it may share first. */
    @JvmStatic fun addAllTypeIds(entry: PrimaryTypeEntry, ids: Iterable<Int>) {
      if (entry.typeIds !is ArrayList<*>) entry.typeIds = ArrayList(entry.typeIds)
      entry.typeIds.addAll(ids)
    }
  }
}
