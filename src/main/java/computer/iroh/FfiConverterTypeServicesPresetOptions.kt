/*
 * Encodes ServicesPresetOptions as four optional fields laid end to end, each handled by the
 * converter for its type. The order used in read, allocationSize and write is the wire layout, so
 * reordering one of them without the others would misread every later field.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeServicesPresetOptions: FfiConverterRustBuffer<ServicesPresetOptions> {
    /**
     * The constructor arguments are positional, so these reads must follow the parameter order of
     * ServicesPresetOptions.
     */
    override fun read(buf: ByteBuffer): ServicesPresetOptions {
        return ServicesPresetOptions(
            FfiConverterOptionalSequenceString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalByteArray.read(buf),
        )
    }

    override fun allocationSize(value: ServicesPresetOptions) = (
            FfiConverterOptionalSequenceString.allocationSize(value.`relays`) +
            FfiConverterOptionalString.allocationSize(value.`apiSecret`) +
            FfiConverterOptionalBoolean.allocationSize(value.`apiSecretFromEnv`) +
            FfiConverterOptionalByteArray.allocationSize(value.`endpointSecretKey`)
    )

    override fun write(value: ServicesPresetOptions, buf: ByteBuffer) {
            FfiConverterOptionalSequenceString.write(value.`relays`, buf)
            FfiConverterOptionalString.write(value.`apiSecret`, buf)
            FfiConverterOptionalBoolean.write(value.`apiSecretFromEnv`, buf)
            FfiConverterOptionalByteArray.write(value.`endpointSecretKey`, buf)
    }
}
