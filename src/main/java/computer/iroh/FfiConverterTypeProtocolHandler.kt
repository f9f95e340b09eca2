/*
 * Converts ProtocolHandler values to and from 64-bit handles, keeping Kotlin-side implementations
 * in handleMap until an odd handle for them is lifted.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypeProtocolHandler: FfiConverter<ProtocolHandler, Long> {
    internal val handleMap = UniffiHandleMap<ProtocolHandler>()

    /**
     * A ProtocolHandlerImpl returns a clone of its own handle instead of being added to handleMap.
     */
    override fun lower(value: ProtocolHandler): Long {
        if (value is ProtocolHandlerImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(value)
    }

    override fun lift(value: Long): ProtocolHandler {
        if ((value and 1L) == 0L) {
            return ProtocolHandlerImpl(UniffiWithHandle, value)
        } else {
            return handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: ProtocolHandler) = 8UL

    override fun write(value: ProtocolHandler, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
