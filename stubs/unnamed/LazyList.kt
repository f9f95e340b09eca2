// Stand-in for protobuf-lite's list of strings that keeps values read from the wire as bytes and
// decodes each one only when it is first read.
package unnamed

interface LazyList : MutableList<String> {
  fun getByteString(index: Int): ByteString

  /** Appends a value still in its UTF-8 bytes. */
  fun addBytes(element: ByteString)

  /** A read-only view of this list that follows its later changes. */
  fun unmodifiableView(): LazyList
}
