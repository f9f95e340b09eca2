package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeCallbackError : FfiConverterRustBuffer<CallbackException> {
    override fun read(buf: ByteBuffer): CallbackException {
        
            // Tag 1 is the only known variant, and any other tag throws.
            return when(buf.getInt()) {
            1 -> CallbackException.Exception()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    override fun allocationSize(value: CallbackException): ULong {
        return when(value) {
            is CallbackException.Exception -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    override fun write(value: CallbackException, buf: ByteBuffer) {
        when(value) {
            is CallbackException.Exception -> {
                // No fields follow the tag, matching the 4 bytes counted in allocationSize.
                buf.putInt(1)
                Unit
            }
        }
    }

}
