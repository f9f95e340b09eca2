/*
 * Holds one relay's URL, with an optional QUIC port and auth token.
 */
package computer.iroh

data class RelayConfig(
  var url: String,
  var quicPort: UShort? = null,
  var authToken: String? = null
) {
  companion object
}
