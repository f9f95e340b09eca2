// Stand-in for protobuf-lite's source of message infos for message classes.
package unnamed

interface MessageInfoProvider {
  fun isSupported(messageType: Class<*>): Boolean

  fun messageInfoFor(messageType: Class<*>): MessageLayout
}
