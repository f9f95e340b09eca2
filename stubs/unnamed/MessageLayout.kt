// Stand-in for protobuf-lite's message info: the layout of a message type's fields.
package unnamed

interface MessageLayout {
  fun getDefaultInstance(): Any?
}
