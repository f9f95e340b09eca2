package unnamed

import computer.iroh.Endpoint
import computer.iroh.EndpointId

/**
 * The outbound handshake: connects to the endpoint with the app's ALPN, opens a bidirectional
 * stream and registers it as an outgoing socket, whose id it returns.
 */
internal object ConnectHandshake {
  suspend fun run(
    manager: IrohEndpointManager,
    @Suppress("UNUSED_PARAMETER") nodeId: String,
    endpoint: Endpoint,
    id: EndpointId,
  ): String {
    // Both sides must use IrohEndpointManager.ALPN, or the connection does not complete.
    val conn = endpoint.connect(id, IrohEndpointManager.ALPN)
    val bi = conn.openBi()
    // incoming = false marks the socket as one this side opened.
    return manager.registerSocket(bi.send(), bi.recv(), incoming = false)
  }
}
