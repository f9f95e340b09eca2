// Stand-in for protobuf-lite's message info in its encoded form: the info string (syntax flags,
// field count, then per field its number and type) and the objects it refers to.
package unnamed

class RawMessageInfo(private val defaultInstance: Any?, @JvmField val info: String, @JvmField val objects: Array<Any?>?) : MessageLayout {
  override fun getDefaultInstance(): Any? = defaultInstance
}
