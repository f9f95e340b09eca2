/*
 * Turns ProtocolCreator values into 64-bit handles and back. A ProtocolCreatorImpl hands out a
 * clone of its native handle, while any other implementation is stored in handleMap and its key is
 * sent instead.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypeProtocolCreator: FfiConverter<ProtocolCreator, Long> {
    internal val handleMap = UniffiHandleMap<ProtocolCreator>()

    override fun lower(value: ProtocolCreator): Long {
        if (value is ProtocolCreatorImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(value)
    }

    override fun lift(value: Long): ProtocolCreator {
        if ((value and 1L) == 0L) {
            return ProtocolCreatorImpl(UniffiWithHandle, value)
        } else {
            return handleMap.remove(value)
        }
    }

    /**
     * The read and write methods carry the handle as a raw 8-byte long, matching allocationSize.
     */
    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: ProtocolCreator) = 8UL

    override fun write(value: ProtocolCreator, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
