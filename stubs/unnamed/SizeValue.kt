// Stand-in for Compose's Size value class (invented name here): a width and height packed as in
// SizeUtils.
package unnamed

class SizeValue(@JvmField val packed: Long) {
  override fun equals(other: Any?): Boolean = other is SizeValue && other.packed == packed

  override fun hashCode(): Int = packed.hashCode()

  override fun toString(): String = "Size(${SizeUtils.width(packed)}, ${SizeUtils.height(packed)})"
}
