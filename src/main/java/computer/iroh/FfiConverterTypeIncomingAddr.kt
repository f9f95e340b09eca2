package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypeIncomingAddr: FfiConverterRustBuffer<IncomingAddr> {
    /**
     * Tags are 1-based: 1 Ip, 2 Relay, 3 Custom. Any other tag throws rather than falling back to
     * some variant.
     */
    override fun read(buf: ByteBuffer): IncomingAddr {
        return when(buf.getInt()) {
            1 -> IncomingAddr.Ip(
                FfiConverterString.read(buf),
                )
            // Relay reads url before endpointId, and write and allocationSize must keep that same
            // order.
            2 -> IncomingAddr.Relay(
                FfiConverterString.read(buf),
                FfiConverterTypeEndpointId.read(buf),
                )
            3 -> IncomingAddr.Custom(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Example: an Ip whose addr string needs n bytes takes 4 + n bytes.
     */
    override fun allocationSize(value: IncomingAddr) = when(value) {
        is IncomingAddr.Ip -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`addr`)
            )
        }
        is IncomingAddr.Relay -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`url`)
                + FfiConverterTypeEndpointId.allocationSize(value.`endpointId`)
            )
        }
        is IncomingAddr.Custom -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`description`)
            )
        }
    }

    /**
     * The tags written here must match the ones read above, or a round trip yields the wrong
     * variant.
     */
    override fun write(value: IncomingAddr, buf: ByteBuffer) {
        when(value) {
            is IncomingAddr.Ip -> {
                buf.putInt(1)
                FfiConverterString.write(value.`addr`, buf)
                Unit
            }
            is IncomingAddr.Relay -> {
                buf.putInt(2)
                FfiConverterString.write(value.`url`, buf)
                FfiConverterTypeEndpointId.write(value.`endpointId`, buf)
                Unit
            }
            is IncomingAddr.Custom -> {
                buf.putInt(3)
                FfiConverterString.write(value.`description`, buf)
                Unit
            }
        }
    }
}
