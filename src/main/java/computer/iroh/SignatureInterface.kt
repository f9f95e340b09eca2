/*
 * Contract for Signature's byte conversion, with a companion for attaching extensions.
 */
package computer.iroh

@Suppress("UNUSED_PARAMETER")
interface SignatureInterface {
    fun `toBytes`(): ByteArray

    companion object
}
