// Stand-in for protobuf-lite's extension: a field of the containing message type declared
// outside it, with its default value and, for message fields, the message's default instance.
package unnamed

class Item(
  @JvmField val identity: Identity,
  @JvmField val defaultValue: Any?,
  @JvmField val messageDefaultInstance: Identity?,
  @JvmField val kind: ItemDescriptor,
  @JvmField val singularType: Class<*>?,
)
