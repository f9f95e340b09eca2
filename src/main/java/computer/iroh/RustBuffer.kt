package computer.iroh

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A byte buffer allocated by the native library: values cross the boundary in it in the layout
 * the FfiConverters write, and whoever receives one frees it.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    /**
     * FieldOrder must match the native struct; reordering these fields breaks every buffer.
     */
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    /**
     * The ByValue subclass makes JNA pass the struct itself rather than a pointer to it.
     */
    class ByValue : RustBuffer(), Structure.ByValue

    /**
     * The first len bytes, big-endian as the converters expect; null for a buffer with no data.
     */
    fun asByteBuffer(): ByteBuffer? = data?.getByteBuffer(0, len)?.order(ByteOrder.BIG_ENDIAN)

    companion object {
        // The size crosses as a signed Long, so sizes above Long.MAX_VALUE turn negative.
        fun alloc(size: ULong = 0UL): ByValue = uniffiRustCall { status ->
            UniffiLib.ffi_iroh_ffi_rustbuffer_alloc(size.toLong(), status)
        }.also {
            // A null data pointer would make the !! in lowerIntoRustBuffer fail later; here it is
            // rejected with the size in the message.
            if (it.data == null) throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=$size)")
        }

        fun free(buf: ByValue) = uniffiRustCall { status ->
            UniffiLib.ffi_iroh_ffi_rustbuffer_free(buf, status)
        }
    }
}
