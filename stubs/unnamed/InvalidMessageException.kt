// Stand-in for protobuf-lite's error for input that is not a valid message; it keeps what was read
// before the failure.
package unnamed

import java.io.IOException

class InvalidMessageException(message: String) : IOException(message) {
  /** The part of the message read before the failure, when the parser set it. */
  @JvmField var unfinishedMessage: MessageLite? = null

  companion object {
    fun truncated() = InvalidMessageException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.")

    fun negativeSize() = InvalidMessageException("CodedInputStream encountered an embedded string or message which claimed to have negative size.")

    fun malformedVarint() = InvalidMessageException("CodedInputStream encountered a malformed varint.")

    fun invalidTag() = InvalidMessageException("Protocol message contained an invalid tag (zero).")

    fun invalidEndTag() = InvalidMessageException("Protocol message end-group tag did not match expected tag.")

    fun invalidWireType() = InvalidMessageException("Protocol message tag had invalid wire type.")
  }
}
