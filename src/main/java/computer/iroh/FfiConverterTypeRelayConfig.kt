/*
 * Serializes RelayConfig as a url string followed by two optional fields, an unsigned short QUIC
 * port and an auth token string, in the same order in read, write and allocationSize.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypeRelayConfig: FfiConverterRustBuffer<RelayConfig> {
    override fun read(buf: ByteBuffer): RelayConfig {
        return RelayConfig(
            url = FfiConverterString.read(buf),
            quicPort = FfiConverterOptionalUShort.read(buf),
            authToken = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: RelayConfig) = (
            FfiConverterString.allocationSize(value.url) +
            FfiConverterOptionalUShort.allocationSize(value.quicPort) +
            FfiConverterOptionalString.allocationSize(value.authToken)
    )

    override fun write(value: RelayConfig, buf: ByteBuffer) {
            FfiConverterString.write(value.url, buf)
            FfiConverterOptionalUShort.write(value.quicPort, buf)
            FfiConverterOptionalString.write(value.authToken, buf)
    }
}
