/*
 * Moves PathEventCallback values across the foreign boundary as 64-bit handles, with the low bit
 * choosing between a native-backed PathEventCallbackImpl and a Kotlin object kept in handleMap.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypePathEventCallback: FfiConverter<PathEventCallback, Long> {
    internal val handleMap = UniffiHandleMap<PathEventCallback>()

    override fun lower(value: PathEventCallback): Long {
        if (value is PathEventCallbackImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(value)
    }

    override fun lift(value: Long): PathEventCallback {
        // An even handle such as 6 wraps a native object, while an odd one such as 7 is passed to
        // handleMap.remove.
        if ((value and 1L) == 0L) {
            return PathEventCallbackImpl(UniffiWithHandle, value)
        } else {
            return handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: PathEventCallback) = 8UL

    override fun write(value: PathEventCallback, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
