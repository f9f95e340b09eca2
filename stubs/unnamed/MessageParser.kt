// Stand-in for protobuf-lite's parser of one message type.
package unnamed

fun interface MessageParser {
  /** The message read from input, which may lack required fields. */
  @Throws(InvalidMessageException::class)
  fun parsePartialFrom(input: InputReader, registry: ItemRegistry): Any
}
