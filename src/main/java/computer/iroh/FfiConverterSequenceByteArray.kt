/*
 * Serializes a list of byte arrays as a 4-byte Int count followed by each element, encoded in
 * order by FfiConverterByteArray.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterSequenceByteArray : FfiConverterRustBuffer<List<ByteArray>> {
  override fun read(buf: ByteBuffer): List<ByteArray> {
    val len = buf.getInt()
    return List<ByteArray>(len) {
      FfiConverterByteArray.read(buf)
    }
  }

  override fun allocationSize(value: List<ByteArray>): ULong {
    val sizeForLength = 4UL
    // Per-element sizes come from FfiConverterByteArray, so the total stays in step with what
    // write emits.
    val sizeForItems = value.map { FfiConverterByteArray.allocationSize(it) }.sum()
    return sizeForLength + sizeForItems
  }

  override fun write(value: List<ByteArray>, buf: ByteBuffer) {
    buf.putInt(value.size)
    value.forEach {
      FfiConverterByteArray.write(it, buf)
    }
  }
}
