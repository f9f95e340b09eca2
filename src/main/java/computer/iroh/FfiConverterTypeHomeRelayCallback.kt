package computer.iroh

import java.nio.ByteBuffer

// Converter for computer.iroh.HomeRelayCallback (callback interface).
object FfiConverterTypeHomeRelayCallback : FfiConverter<HomeRelayCallback, Long> {
    /**
     * Holds Kotlin implementations while their odd handles are held on the other side.
     */
    internal val handleMap = UniffiHandleMap<HomeRelayCallback>()

    /**
     * Lifting an odd handle removes it from the map, so each such handle can be lifted only once.
     */
    override fun lift(value: Long): HomeRelayCallback {
        if ((value and 1L) == 0L) {
            // Rust-generated handles have an even value.
            return HomeRelayCallbackImpl(UniffiWithHandle, value)
        } else {
            // All foreign-generated handles are odd.
            return handleMap.remove(value)
        }
    }

    /**
     * Every call inserts a new entry, so each lowered handle needs a matching lift.
     */
    override fun lower(value: HomeRelayCallback): Long {
        if (value is HomeRelayCallbackImpl) {
            // Clone the handle of the Rust-backed object.
            return value.uniffiCloneHandle()
        } else {
            // We need a fresh handle for Kotlin-provided implementations.
            return handleMap.insert(value)
        }
    }

    override fun read(buf: ByteBuffer): HomeRelayCallback = lift(buf.getLong())

    override fun write(value: HomeRelayCallback, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }

    override fun allocationSize(value: HomeRelayCallback): ULong = 8UL
}
