// Stand-in for protobuf-lite's parser based on a default instance: it reads each field into a new
// mutable instance and hands the instance out read-only.
package unnamed

class LazyMessageParser(private val defaultInstance: GeneratedMessageBase) : MessageParser {
  override fun parsePartialFrom(input: InputReader, registry: ItemRegistry): Any {
    val message = defaultInstance.newMutableInstance()
    try {
      while (true) {
        val tag = input.readTag()
        if (tag == 0 || !message.mergeField(tag, input, registry)) break
      }
    } catch (e: InvalidMessageException) {
      e.unfinishedMessage = message
      throw e
    }
    message.makeImmutable()
    return message
  }
}
