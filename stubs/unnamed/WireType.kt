// Stand-in for protobuf-lite's field types with the wire type each is written with (0 varint,
// 1 fixed64, 2 length-delimited, 3 start group, 5 fixed32).
package unnamed

enum class WireType(@JvmField val wireType: Int) {
  DOUBLE(1), FLOAT(5), INT64(0), UINT64(0), INT32(0), FIXED64(1), FIXED32(5), BOOL(0), STRING(2),
  GROUP(3), MESSAGE(2), BYTES(2), UINT32(0), ENUM(0), SFIXED32(5), SFIXED64(1), SINT32(0), SINT64(0),
}
