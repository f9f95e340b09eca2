// Stand-in for protobuf-lite's abstract message: it keeps the fields it did not know (raw), and
// its size, bytes, equality and hash come from what writeTo writes.
package unnamed

abstract class Identity(@JvmField var memoizedHashCode: Int) : MessageLite {
  /** Fields read that this message does not declare, kept as their wire bytes. */
  @JvmField var unknownFields: ByteString = ByteString.EMPTY

  override fun getSerializedSize(): Int = CodedWriter().also { writeTo(it) }.size()

  fun toByteArray(): ByteArray = CodedWriter().also { writeTo(it) }.toByteArray()

  override fun equals(other: Any?): Boolean =
    other === this || other != null && other.javaClass == javaClass && (other as Identity).toByteArray().contentEquals(toByteArray())

  /** Computed once; 0 means not computed yet. */
  override fun hashCode(): Int {
    if (memoizedHashCode == 0) memoizedHashCode = javaClass.name.hashCode() * 31 + toByteArray().contentHashCode()
    return memoizedHashCode
  }
}
