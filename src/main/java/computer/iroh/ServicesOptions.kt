/*
 * Mutable record of optional service settings; every field defaults to null when omitted.
 */
package computer.iroh

data class ServicesOptions(
    var apiSecret: kotlin.String? = null,
    var apiSecretFromEnv: kotlin.Boolean? = null,
    var sshKeyPem: kotlin.String? = null,
    var name: kotlin.String? = null,
    var metricsIntervalMs: kotlin.ULong? = null
) {
    companion object
}
