/*
 * Serializes ServicesOptions into a byte buffer field by field and rebuilds it from one, handing
 * each optional field to the converter for its type. read, allocationSize and write must walk the
 * same five fields in the same order, since nothing in the stream marks where one field ends and
 * the next begins.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeServicesOptions: FfiConverterRustBuffer<ServicesOptions> {
    override fun read(buf: ByteBuffer): ServicesOptions {
        return ServicesOptions(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalULong.read(buf),
        )
    }

    /**
     * The total is the sum of the five per-field sizes, which matches what write puts into the
     * buffer.
     */
    override fun allocationSize(value: ServicesOptions) = (
            FfiConverterOptionalString.allocationSize(value.`apiSecret`) +
            FfiConverterOptionalBoolean.allocationSize(value.`apiSecretFromEnv`) +
            FfiConverterOptionalString.allocationSize(value.`sshKeyPem`) +
            FfiConverterOptionalString.allocationSize(value.`name`) +
            FfiConverterOptionalULong.allocationSize(value.`metricsIntervalMs`)
    )

    override fun write(value: ServicesOptions, buf: ByteBuffer) {
            FfiConverterOptionalString.write(value.`apiSecret`, buf)
            FfiConverterOptionalBoolean.write(value.`apiSecretFromEnv`, buf)
            FfiConverterOptionalString.write(value.`sshKeyPem`, buf)
            FfiConverterOptionalString.write(value.`name`, buf)
            FfiConverterOptionalULong.write(value.`metricsIntervalMs`, buf)
    }
}
