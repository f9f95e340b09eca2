package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypeIncomingLocalAddr: FfiConverterRustBuffer<IncomingLocalAddr> {
    override fun read(buf: ByteBuffer): IncomingLocalAddr {
        // This uses the same 1-based tags as IncomingAddr, but Ip and Custom carry optional
        // strings and Relay has no endpoint id.
        return when(buf.getInt()) {
            1 -> IncomingLocalAddr.Ip(
                FfiConverterOptionalString.read(buf),
                )
            2 -> IncomingLocalAddr.Relay(
                FfiConverterString.read(buf),
                )
            3 -> IncomingLocalAddr.Custom(
                FfiConverterOptionalString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The size is the 4-byte tag plus each field's own size, and write must fill exactly that many
     * bytes.
     */
    override fun allocationSize(value: IncomingLocalAddr) = when(value) {
        is IncomingLocalAddr.Ip -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterOptionalString.allocationSize(value.`addr`)
            )
        }
        is IncomingLocalAddr.Relay -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`url`)
            )
        }
        is IncomingLocalAddr.Custom -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterOptionalString.allocationSize(value.`description`)
            )
        }
    }

    /**
     * The field order and tag values here must mirror read, or every later read in the buffer is
     * shifted.
     */
    override fun write(value: IncomingLocalAddr, buf: ByteBuffer) {
        when(value) {
            is IncomingLocalAddr.Ip -> {
                buf.putInt(1)
                FfiConverterOptionalString.write(value.`addr`, buf)
                Unit
            }
            is IncomingLocalAddr.Relay -> {
                buf.putInt(2)
                FfiConverterString.write(value.`url`, buf)
                Unit
            }
            is IncomingLocalAddr.Custom -> {
                buf.putInt(3)
                FfiConverterOptionalString.write(value.`description`, buf)
                Unit
            }
        }
    }
}
