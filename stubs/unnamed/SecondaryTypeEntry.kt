// Stand-in for a generated protobuf-lite message (proto3) with the same fields as PrimaryTypeEntry:
// string class_name = 1, repeated int32 type_ids = 2 (packed).
package unnamed

class SecondaryTypeEntry private constructor() : PrimaryTypeEntry() {
  override fun dispatch(method: Int): Any? = when (method) {
    BUILD_MESSAGE_INFO -> RawMessageInfo(defaultInstance, "\u0000\u0002", arrayOf("className", "typeIds"))
    NEW_MUTABLE_INSTANCE -> SecondaryTypeEntry()
    NEW_BUILDER -> MessageBuilder(defaultInstance)
    GET_DEFAULT_INSTANCE -> defaultInstance
    GET_PARSER -> parser
    else -> super.dispatch(method)
  }

  companion object {
    @JvmField val defaultInstance = SecondaryTypeEntry()
    @JvmField val parser = LazyMessageParser(defaultInstance)

    init {
      registerDefaultInstance(SecondaryTypeEntry::class.java, defaultInstance)
    }

    @JvmStatic fun newBuilder(): MessageBuilder = defaultInstance.createBuilder()
  }
}
