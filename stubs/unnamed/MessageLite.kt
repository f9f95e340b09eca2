// Stand-in for protobuf-lite's message interface: what can write itself in the wire format.
package unnamed

interface MessageLite {
  fun writeTo(output: CodedWriter)

  fun getSerializedSize(): Int
}
