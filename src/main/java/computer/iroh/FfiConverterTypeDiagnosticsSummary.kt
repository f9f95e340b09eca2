/*
 * Serializes DiagnosticsSummary field by field: a string, a list of strings, two more strings, a
 * Boolean and three optional Booleans. allocationSize adds up the encoded size of each field so a
 * buffer can be sized before write runs. read rebuilds the record by passing values to the
 * constructor by position, so all three methods must keep the same field order.
 */
package computer.iroh

import java.nio.ByteBuffer

// Converter for computer.iroh.DiagnosticsSummary (record).
object FfiConverterTypeDiagnosticsSummary : FfiConverterRustBuffer<DiagnosticsSummary> {
    /**
     * Neighbouring fields of the same type, the two version strings and the three optional
     * Booleans, would still decode if their order were swapped here, but upnp, pcp and natPmp or
     * the two versions would silently change places.
     */
    override fun read(buf: ByteBuffer): DiagnosticsSummary = DiagnosticsSummary(
        FfiConverterString.read(buf),
        FfiConverterSequenceString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterOptionalBoolean.read(buf),
        FfiConverterOptionalBoolean.read(buf),
        FfiConverterOptionalBoolean.read(buf),
    )

    override fun allocationSize(value: DiagnosticsSummary): ULong = (
        FfiConverterString.allocationSize(value.`endpointId`)
    ) + (
        FfiConverterSequenceString.allocationSize(value.`directAddrs`)
    ) + (
        FfiConverterString.allocationSize(value.`irohVersion`)
    ) + (
        FfiConverterString.allocationSize(value.`irohServicesVersion`)
    ) + (
        FfiConverterBoolean.allocationSize(value.`hasNetReport`)
    ) + (
        FfiConverterOptionalBoolean.allocationSize(value.`upnp`)
    ) + (
        FfiConverterOptionalBoolean.allocationSize(value.`pcp`)
    ) + (
        FfiConverterOptionalBoolean.allocationSize(value.`natPmp`)
    )

    override fun write(value: DiagnosticsSummary, buf: ByteBuffer) {
        FfiConverterString.write(value.`endpointId`, buf)
        FfiConverterSequenceString.write(value.`directAddrs`, buf)
        FfiConverterString.write(value.`irohVersion`, buf)
        FfiConverterString.write(value.`irohServicesVersion`, buf)
        FfiConverterBoolean.write(value.`hasNetReport`, buf)
        FfiConverterOptionalBoolean.write(value.`upnp`, buf)
        FfiConverterOptionalBoolean.write(value.`pcp`, buf)
        FfiConverterOptionalBoolean.write(value.`natPmp`, buf)
    }
}
