// Stand-in for protobuf-lite's generated message base: each message class answers dispatch for
// the method numbers below; instances made by newMutableInstance stay mutable until made
// immutable, so builders copy a message before they change it.
package unnamed

import java.util.concurrent.ConcurrentHashMap

abstract class GeneratedMessageBase : Identity(0) {
  /** True for an instance a builder may still change. */
  @JvmField var isMutable = false

  /** Answers one of the method numbers of the companion. */
  abstract fun dispatch(method: Int): Any?

  /** A new empty instance of this message type that may be changed. */
  fun newMutableInstance(): GeneratedMessageBase = (dispatch(NEW_MUTABLE_INSTANCE) as GeneratedMessageBase).also { it.isMutable = true }

  fun createBuilder(): MessageBuilder = dispatch(NEW_BUILDER) as MessageBuilder

  fun getParserForType(): MessageParser = dispatch(GET_PARSER) as MessageParser

  /**
   * Only a memoized 1 gives true here. Protobuf-lite treats a memoized 0 as false and, for any
   * other byte, checks the required fields itself.
   */
  fun isInitialized(): Boolean = (dispatch(GET_MEMOIZED_IS_INITIALIZED) as Byte).toInt() == 1

  /** Copies the fields other sets into this mutable instance; lists are appended. */
  open fun mergeFrom(other: GeneratedMessageBase) {
    unknownFields = unknownFields.concat(other.unknownFields)
  }

  /** Reads the field whose key was just read; false at an end-group key. Unknown fields are kept. */
  @Throws(InvalidMessageException::class)
  open fun mergeField(tag: Int, input: InputReader, registry: ItemRegistry): Boolean {
    val out = CodedWriter()
    val more = input.skipField(tag, out)
    unknownFields = unknownFields.concat(out.toByteString())
    return more
  }

  /** Ends changes: lists become read-only. */
  open fun makeImmutable() {
    isMutable = false
  }

  override fun writeTo(output: CodedWriter) {
    output.writeRaw(unknownFields)
  }

  companion object {
    const val GET_MEMOIZED_IS_INITIALIZED = 0
    const val SET_MEMOIZED_IS_INITIALIZED = 1
    const val BUILD_MESSAGE_INFO = 2
    const val NEW_MUTABLE_INSTANCE = 3
    const val NEW_BUILDER = 4
    const val GET_DEFAULT_INSTANCE = 5
    const val GET_PARSER = 6

    private val defaultInstances = ConcurrentHashMap<Class<*>, GeneratedMessageBase>()

    @JvmStatic fun registerDefaultInstance(type: Class<*>, instance: GeneratedMessageBase) {
      defaultInstances[type] = instance
    }

    /** The default instance registered for the message class, or null before it is loaded. */
    @JvmStatic fun defaultInstanceOf(type: Class<*>): GeneratedMessageBase? = defaultInstances[type]
  }
}
