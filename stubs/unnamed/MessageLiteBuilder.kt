// Stand-in for protobuf-lite's abstract message builder (generated builders extend it).
package unnamed

abstract class MessageLiteBuilder {
  /** Unknown fields of the messages merged so far. */
  @JvmField var unknownFields: ByteString = ByteString.EMPTY

  abstract fun build(): Identity

  /** Merges the message read from input; on failure what was read before it is merged. */
  @Throws(InvalidMessageException::class)
  abstract fun mergeFromInput(input: InputReader, registry: ItemRegistry): MessageLiteBuilder

  abstract fun mergeFromMessage(message: DescriptorFactory): MessageLiteBuilder
}
