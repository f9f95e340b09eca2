// Stand-ins for generated protobuf-lite messages (proto3) in which the widgets library records its
// receivers (invented names here): ComponentInfo {string class_name = 1; int32 index = 2; string
// payload = 3}, BundleInfo {string class_name = 1; int32 index = 2; bytes bundle = 3} and
// EventMessage {repeated ComponentInfo components = 1; repeated BundleInfo bundles = 2}. They are
// built and written; nothing here parses them.
package unnamed

/**
 * Answers the dispatch calls of three receiver messages, which are filled through setters and
 * written field by field in the wire format; BUILD_MESSAGE_INFO and GET_PARSER throw
 * UnsupportedOperationException here, whereas generated protobuf-lite messages answer both.
 */
private fun answer(method: Int, defaultInstance: GeneratedMessageBase, create: () -> GeneratedMessageBase): Any? = when (method) {
  GeneratedMessageBase.GET_MEMOIZED_IS_INITIALIZED -> 1.toByte()
  GeneratedMessageBase.SET_MEMOIZED_IS_INITIALIZED -> null
  GeneratedMessageBase.NEW_MUTABLE_INSTANCE -> create()
  GeneratedMessageBase.NEW_BUILDER -> MessageBuilder(defaultInstance)
  GeneratedMessageBase.GET_DEFAULT_INSTANCE -> defaultInstance
  else -> throw UnsupportedOperationException()
}

private fun CodedWriter.field(number: Int, value: String) {
  if (value.isNotEmpty()) {
    writeTag(number, 2)
    writeString(value)
  }
}

private fun CodedWriter.field(number: Int, value: Int) {
  if (value != 0) {
    writeTag(number, 0)
    writeInt32(value)
  }
}

private fun CodedWriter.field(number: Int, value: ByteString) {
  if (!value.isEmpty()) {
    writeTag(number, 2)
    writeBytes(value)
  }
}

private fun CodedWriter.field(number: Int, value: MessageLite) {
  writeTag(number, 2)
  writeUInt32(value.getSerializedSize())
  value.writeTo(this)
}

class ComponentInfo : GeneratedMessageBase() {
  @JvmField var className = ""
  @JvmField var index = 0
  @JvmField var payload = ""

  override fun dispatch(method: Int): Any? = answer(method, defaultInstance) { ComponentInfo() }

  override fun mergeFrom(other: GeneratedMessageBase) {
    other as ComponentInfo
    if (other.className.isNotEmpty()) className = other.className
    if (other.index != 0) index = other.index
    if (other.payload.isNotEmpty()) payload = other.payload
    super.mergeFrom(other)
  }

  override fun writeTo(output: CodedWriter) {
    output.field(1, className)
    output.field(2, index)
    output.field(3, payload)
    super.writeTo(output)
  }

  companion object {
    @JvmField val defaultInstance = ComponentInfo()

    @JvmStatic fun newBuilder(): MessageBuilderBase = MessageBuilder(defaultInstance)

    /** A class without a canonical name (null) clears the field. */
    @JvmStatic fun setClassName(info: ComponentInfo, value: String?) {
      // Null becomes the empty string, which clears the field, whereas a generated protobuf-lite
      // setter throws NullPointerException on null.
      info.className = value ?: ""
    }

    @JvmStatic fun setIndex(info: ComponentInfo, value: Int) {
      info.index = value
    }

    @JvmStatic fun setPayload(info: ComponentInfo, value: String) {
      info.payload = value
    }
  }
}

class BundleInfo : GeneratedMessageBase() {
  @JvmField var className = ""
  @JvmField var index = 0
  @JvmField var bundle: ByteString = ByteString.EMPTY

  override fun dispatch(method: Int): Any? = answer(method, defaultInstance) { BundleInfo() }

  override fun mergeFrom(other: GeneratedMessageBase) {
    other as BundleInfo
    if (other.className.isNotEmpty()) className = other.className
    if (other.index != 0) index = other.index
    if (!other.bundle.isEmpty()) bundle = other.bundle
    super.mergeFrom(other)
  }

  override fun writeTo(output: CodedWriter) {
    output.field(1, className)
    output.field(2, index)
    output.field(3, bundle)
    super.writeTo(output)
  }

  companion object {
    @JvmField val defaultInstance = BundleInfo()

    @JvmStatic fun newBuilder(): MessageBuilderBase = MessageBuilder(defaultInstance)

    @JvmStatic fun setClassName(info: BundleInfo, value: String?) {
      // Null clears the field here too, instead of throwing NullPointerException as a generated
      // setter does.
      info.className = value ?: ""
    }

    @JvmStatic fun setIndex(info: BundleInfo, value: Int) {
      info.index = value
    }

    @JvmStatic fun setBundle(info: BundleInfo, value: ByteString) {
      info.bundle = value
    }
  }
}

class EventMessage : GeneratedMessageBase() {
  @JvmField val components = ArrayList<ComponentInfo>()
  @JvmField val bundles = ArrayList<BundleInfo>()

  override fun dispatch(method: Int): Any? = answer(method, defaultInstance) { EventMessage() }

  override fun mergeFrom(other: GeneratedMessageBase) {
    other as EventMessage
    components.addAll(other.components)
    bundles.addAll(other.bundles)
    super.mergeFrom(other)
  }

  override fun writeTo(output: CodedWriter) {
    for (component in components) output.field(1, component)
    for (bundle in bundles) output.field(2, bundle)
    super.writeTo(output)
  }

  companion object {
    @JvmField val defaultInstance = EventMessage()

    /** Appends to a mutable message (a builder's copy). */
    @JvmStatic fun addComponent(message: EventMessage, info: ComponentInfo) {
      check(message.isMutable)
      message.components.add(info)
    }

    @JvmStatic fun addBundle(message: EventMessage, info: BundleInfo) {
      check(message.isMutable)
      message.bundles.add(info)
    }
  }
}

class EventMessageBuilder : MessageBuilderBase(EventMessage.defaultInstance)
