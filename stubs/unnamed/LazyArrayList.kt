// Stand-in for protobuf-lite's array-backed lazy string list.
package unnamed

class LazyArrayList private constructor(private val values: ArrayList<Any>, private val readOnly: Boolean) :
  AbstractMutableList<String>(), LazyList, RandomAccess {

  constructor() : this(ArrayList(), false)

  /** A mutable copy of other, keeping undecoded values undecoded. */
  constructor(other: LazyList) : this(ArrayList<Any>(other.size), false) {
    if (other is LazyArrayList) values.addAll(other.values) else values.addAll(other)
  }

  override val size: Int get() = values.size

  override fun get(index: Int): String {
    val value = values[index]
    if (value is String) return value
    val text = (value as ByteString).toStringUtf8()
    // This stub stores the decoded text back even when the bytes are not valid UTF-8; protobuf's
    // LazyStringArrayList caches it only for valid UTF-8.
    values[index] = text
    return text
  }

  override fun set(index: Int, element: String): String {
    checkMutable()
    return asString(values.set(index, element))
  }

  override fun add(index: Int, element: String) {
    checkMutable()
    values.add(index, element)
    modCount++
  }

  override fun removeAt(index: Int): String {
    checkMutable()
    modCount++
    return asString(values.removeAt(index))
  }

  override fun addBytes(element: ByteString) {
    checkMutable()
    values.add(element)
    modCount++
  }

  override fun getByteString(index: Int): ByteString = values[index].let { if (it is ByteString) it else ByteString.copyFromUtf8(it as String) }

  override fun unmodifiableView(): LazyList = if (readOnly) this else LazyArrayList(values, true)

  private fun checkMutable() {
    if (readOnly) throw UnsupportedOperationException()
  }

  private fun asString(value: Any): String = if (value is String) value else (value as ByteString).toStringUtf8()

  companion object {
    @JvmField val EMPTY = LazyArrayList(ArrayList(), true)
  }
}
