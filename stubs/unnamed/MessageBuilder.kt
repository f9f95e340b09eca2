// Stand-in for protobuf-lite's builder of one generated message type.
package unnamed

open class MessageBuilder(defaultInstance: GeneratedMessageBase) : MessageBuilderBase(defaultInstance)
