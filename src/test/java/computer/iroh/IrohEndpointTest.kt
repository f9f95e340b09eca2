/*
 * Binds real endpoints and checks that two of them connect and pass bytes both ways over a
 * bidirectional stream. Other tests cover connect failures for an unknown id or a foreign ALPN,
 * malformed id strings, identities fixed by a secret key, and a Kotlin protocol handler that
 * receives the connections made for its ALPN. Every test body runs under `runBlocking` with a 10 s
 * timeout, so a stalled network step fails the test rather than hanging it.
 */
package computer.iroh

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class IrohEndpointTest {
  private val alpn = "elrania/live/3".toByteArray()

  private fun run(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(10_000) { block() } }

  private suspend fun bind(alpns: List<ByteArray> = listOf(alpn), secretKey: ByteArray? = null) =
    Endpoint.bind(EndpointOptions(preset = presetN0(), secretKey = secretKey, alpns = alpns))

  @Test
  fun bytesCrossABiStreamBetweenTwoEndpoints() = run {
    val a = bind()
    val b = bind()
    // Accepting starts in `async` before `connect`, so the second endpoint is already waiting when
    // the first one dials.
    val accepted = async { b.acceptNext()!!.accept() }
    val conn = a.connect(b.id(), alpn)
    val bi = conn.openBi()
    bi.send().writeAll("hello".toByteArray())
    bi.send().finish()
    val remote = accepted.await().acceptBi()
    // `read` returns at most the count asked for: 3 gives "hel", 64 gives the remaining "lo", and
    // after `finish` an empty array marks the end of the stream.
    assertEquals("hel", String(remote.recv().read(3u)))
    assertEquals("lo", String(remote.recv().read(64u)))
    assertEquals(0, remote.recv().read(64u).size)
    remote.send().writeAll("back".toByteArray())
    assertEquals("back", String(bi.recv().read(64u)))
  }

  @Test
  fun connectingToAnUnknownIdFails() = run {
    val a = bind()
    // Sixty-four hex digits form a well-formed 32-byte id that no bound endpoint holds, and the
    // resulting error names that id.
    val unknown = EndpointId.fromString("ab".repeat(32))
    val e = runCatching { a.connect(unknown, alpn) }.exceptionOrNull()
    assertTrue("got $e", e is IrohException && e.message.contains("ab".repeat(32)))
  }

  @Test
  fun connectingWithAnAlpnTheOtherLacksFails() = run {
    val a = bind()
    // This endpoint accepts only "other", so a dial with `alpn` throws `IrohException`.
    val b = bind(alpns = listOf("other".toByteArray()))
    assertTrue(runCatching { a.connect(b.id(), alpn) }.exceptionOrNull() is IrohException)
  }

  @Test
  fun malformedIdIsRejected() {
    assertThrows(IrohException::class.java) { EndpointId.fromString("not an id") }
  }

  @Test
  fun aSecretKeyGivesTheSameIdEveryTime() = run {
    val key = SecretKey.generate().toBytes()
    val first = bind(secretKey = key).id().toBytes()
    // The same secret key gives the same 32-byte id on each bind, and a bind without a key gives a
    // different one.
    assertEquals(32, first.size)
    assertArrayEquals(first, bind(secretKey = key).id().toBytes())
    assertFalse(first.contentEquals(bind().id().toBytes()))
  }

  @Test
  fun aKotlinProtocolHandlerGetsTheConnectionsOfItsAlpn() = run {
    val got = CompletableDeferred<String>()
    val handler = object : ProtocolHandler {
      override suspend fun accept(conn: Connection) {
        got.complete(String(conn.acceptBi().recv().read(64u)))
      }

      override suspend fun shutdown() {}
    }
    val creator = object : ProtocolCreator {
      override fun create(endpoint: Endpoint) = handler
    }
    // This endpoint is built from a protocol map alone; its creator's handler receives the
    // connection made with `alpn`. The dialing endpoint lists no ALPNs of its own and still
    // connects.
    val b = Endpoint.bind(EndpointOptions(protocols = mapOf(alpn to creator)))
    val bi = bind(alpns = emptyList()).connect(b.id(), alpn).openBi()
    // The stream is never finished, yet the handler's read of up to 64 bytes returns "ping", and
    // the `CompletableDeferred` carries it back to the test.
    bi.send().writeAll("ping".toByteArray())
    assertEquals("ping", got.await())
  }
}
