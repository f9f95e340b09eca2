/*
 * Serializes EndpointOptions as six fields: preset, bind address, secret key, ALPN list, relay
 * mode and protocol map. Each field goes through its own Optional converter. read, allocationSize
 * and write must keep this exact order, because read fills the constructor by position, and
 * allocationSize must match what write puts.
 */
package computer.iroh

import java.nio.ByteBuffer

// Converter for computer.iroh.EndpointOptions (record).
object FfiConverterTypeEndpointOptions : FfiConverterRustBuffer<EndpointOptions> {
    /**
     * Because the constructor is filled by position, the byte layout decides which value ends up
     * in which property, not the property names.
     */
    override fun read(buf: ByteBuffer): EndpointOptions = EndpointOptions(
        FfiConverterOptionalTypePreset.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalByteArray.read(buf),
        FfiConverterOptionalSequenceByteArray.read(buf),
        FfiConverterOptionalTypeRelayMode.read(buf),
        FfiConverterOptionalMapByteArrayTypeProtocolCreator.read(buf),
    )

    override fun allocationSize(value: EndpointOptions): ULong = (
        FfiConverterOptionalTypePreset.allocationSize(value.`preset`)
    ) + (
        FfiConverterOptionalString.allocationSize(value.`bindAddr`)
    ) + (
        FfiConverterOptionalByteArray.allocationSize(value.`secretKey`)
    ) + (
        FfiConverterOptionalSequenceByteArray.allocationSize(value.`alpns`)
    ) + (
        FfiConverterOptionalTypeRelayMode.allocationSize(value.`relayMode`)
    ) + (
        FfiConverterOptionalMapByteArrayTypeProtocolCreator.allocationSize(value.`protocols`)
    )

    /**
     * Puts the fields in the same order that read takes them. allocationSize adds up the sizes
     * from the same six converters, so it gives the byte count to size the buffer with before this
     * runs.
     */
    override fun write(value: EndpointOptions, buf: ByteBuffer) {
        FfiConverterOptionalTypePreset.write(value.`preset`, buf)
        FfiConverterOptionalString.write(value.`bindAddr`, buf)
        FfiConverterOptionalByteArray.write(value.`secretKey`, buf)
        FfiConverterOptionalSequenceByteArray.write(value.`alpns`, buf)
        FfiConverterOptionalTypeRelayMode.write(value.`relayMode`, buf)
        FfiConverterOptionalMapByteArrayTypeProtocolCreator.write(value.`protocols`, buf)
    }
}
