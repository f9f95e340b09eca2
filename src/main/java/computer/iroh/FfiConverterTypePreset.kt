/*
 * Passes Preset objects as 64-bit handles: a native-backed PresetImpl supplies a clone of its own
 * handle, and other Kotlin implementations are registered in handleMap.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypePreset: FfiConverter<Preset, Long> {
    internal val handleMap = UniffiHandleMap<Preset>()

    override fun lower(value: Preset): Long {
        if (value is PresetImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(value)
    }

    override fun lift(value: Long): Preset {
        // The low bit of the handle picks the side, where a clear bit means native and a set bit
        // means a handleMap entry.
        if ((value and 1L) == 0L) {
            return PresetImpl(UniffiWithHandle, value)
        } else {
            return handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: Preset) = 8UL

    override fun write(value: Preset, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
