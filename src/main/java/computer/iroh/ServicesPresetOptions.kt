/*
 * Mutable record of optional preset settings, including relay strings and raw key bytes, all
 * defaulting to null.
 */
package computer.iroh

data class ServicesPresetOptions(
    var relays: List<kotlin.String>? = null,
    var apiSecret: kotlin.String? = null,
    var apiSecretFromEnv: kotlin.Boolean? = null,
    var endpointSecretKey: ByteArray? = null
) {
    companion object
}
