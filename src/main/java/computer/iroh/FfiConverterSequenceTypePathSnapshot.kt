/*
 * Serializes a list of PathSnapshot values as a 4-byte Int count followed by each snapshot encoded
 * by FfiConverterTypePathSnapshot, and reads them back in order.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypePathSnapshot : FfiConverterRustBuffer<List<PathSnapshot>> {
  override fun read(buf: ByteBuffer): List<PathSnapshot> {
    val len = buf.getInt()
    // The buffer position advances per element, so the count must match what write emitted.
    return List<PathSnapshot>(len) {
      FfiConverterTypePathSnapshot.read(buf)
    }
  }

  override fun allocationSize(value: List<PathSnapshot>): ULong {
    val sizeForLength = 4UL
    val sizeForItems = value.map { FfiConverterTypePathSnapshot.allocationSize(it) }.sum()
    return sizeForLength + sizeForItems
  }

  override fun write(value: List<PathSnapshot>, buf: ByteBuffer) {
    buf.putInt(value.size)
    value.forEach {
      FfiConverterTypePathSnapshot.write(it, buf)
    }
  }
}
