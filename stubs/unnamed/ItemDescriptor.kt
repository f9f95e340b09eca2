// Stand-in for protobuf-lite's descriptor of an extension field: number, type, repeated or not.
package unnamed

class ItemDescriptor(@JvmField val id: Int, @JvmField val type: WireType, @JvmField val isRepeated: Boolean) {
  override fun toString(): String = "extension $id ${type.name.lowercase()}" + if (isRepeated) " repeated" else ""
}
