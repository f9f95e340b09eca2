/*
 * Converts AddrChangeCallback objects to 64-bit handles: AddrChangeCallbackImpl instances pass
 * their own handle, while other implementations are stored in handleMap and referenced by the
 * handle it returns.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeAddrChangeCallback: FfiConverter<AddrChangeCallback, Long> {
    internal val handleMap = UniffiHandleMap<AddrChangeCallback>()

    override fun lower(value: AddrChangeCallback): Long {
        if (value is AddrChangeCallbackImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(value)
    }

    override fun lift(value: Long): AddrChangeCallback {
        // Handles with the low bit clear belong to objects implemented on the Rust side
        if (value.and(1L) == 0L) {
            return AddrChangeCallbackImpl(UniffiWithHandle, value)
        } else {
            // Odd handles are looked up through handleMap.remove, pairing with the insert done in
            // lower.
            return handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: AddrChangeCallback) = 8UL

    override fun write(value: AddrChangeCallback, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
