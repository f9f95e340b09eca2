/*
 * Binds one Iroh endpoint per manager, under a mutex, and caches its lowercase hex id, so repeat
 * calls to goOnline return that id without binding again. Once bound, a background loop accepts
 * incoming connections, and each connection's bidirectional streams pass through registerSocket.
 * registerSocket stores a SocketHandle under a fresh id, emits "open" to React, and starts the
 * handle's open and reader coroutines. connectToOwner needs goOnline to have succeeded first, and
 * it reports every failure, timeouts included, as EndpointUnavailableException.
 */
package unnamed

import com.facebook.react.bridge.ReactApplicationContext
import computer.iroh.Connection
import computer.iroh.Endpoint
import computer.iroh.EndpointId
import computer.iroh.EndpointOptions
import computer.iroh.IrohAndroid
import computer.iroh.RecvStream
import computer.iroh.SecretKey
import computer.iroh.SendStream
import computer.iroh.presetN0
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Owns the Iroh [Endpoint], accepts incoming connections and registers every bidirectional
 * stream as a socket that is reported to React.
 */
internal class IrohEndpointManager(
  private val reactContext: ReactApplicationContext,
  private val keyValueStore: KeyValueStore,
  val eventEmitter: MixedRoleHandler,
) {
  /**
   * The SupervisorJob keeps one failing accept loop or socket coroutine from cancelling the
   * others.
   */
  @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  /**
   * Serializes goOnline so that two concurrent callers can't each bind an endpoint.
   */
  private val mutex = Mutex()

  private var endpoint: Endpoint? = null
  private var endpointIdText: String? = null

  private val pendingSockets = ConcurrentHashMap<String, PendingSocket>()
  @JvmField val sockets = ConcurrentHashMap<String, SocketHandle>()
  private val socketIdCounter = AtomicInteger(0)

  // ------------------------------------------------------------------ endpoint

  suspend fun goOnline(): String =
    mutex.withLock {
      // withLock is inline, so this return leaves goOnline directly, and the lock is still
      // released.
      endpointIdText?.let { return it }

      try {
        // A failure here is swallowed so that binding is still attempted.
        IrohAndroid.installAndroidContext(reactContext.applicationContext)
      } catch (_: Throwable) {
        // Failures installing the Android context are ignored.
      }

      try {
        val secretBytes = loadOrCreateSecretKey()
        val endpoint =
          Endpoint.bind(
            EndpointOptions(
              preset = presetN0(),
              secretKey = secretBytes,
              alpns = listOf(ALPN),
            ),
          )
        this.endpoint = endpoint
        // Each byte becomes two lowercase hex digits, with negative bytes taken as unsigned. For
        // example, 0x0A gives "0a" and -1 gives "ff".
        val id =
          endpoint.id()
            .toBytes()
            .joinToString("") { "%02x".format(it) }
        endpointIdText = id
        // The accept loop starts only after the endpoint and its id are stored. It runs in the
        // scope, so goOnline returns without waiting for it.
        scope.launch {
          acceptIncomingConnections(endpoint)
        }
        id
      } catch (throwable: EndpointUnavailableException) {
        throw throwable
      } catch (throwable: Throwable) {
        throw EndpointUnavailableException("Couldn’t go online right now.", throwable)
      }
    }

  private suspend fun acceptIncomingConnections(endpoint: Endpoint) {
    while (true) {
      val incoming =
        try {
          // A null from acceptNext, or any error other than cancellation, ends the accept loop.
          endpoint.acceptNext() ?: return
        } catch (cancellation: CancellationException) {
          throw cancellation
        } catch (_: Throwable) {
          return
        }
      // Each handshake runs in its own coroutine, so a slow incoming.accept doesn't hold up the
      // next acceptNext.
      scope.launch {
        try {
          val conn = incoming.accept()
          scope.launch {
            acceptBiStreams(conn)
          }
        } catch (_: Throwable) {
          // Connection failed before we could accept bi streams; nothing useful to do here.
        }
      }
    }
  }

  private suspend fun acceptBiStreams(conn: Connection) {
    while (true) {
      val bi =
        try {
          conn.acceptBi()
        } catch (cancellation: CancellationException) {
          throw cancellation
        } catch (_: Throwable) {
          return
        }
      // Every stream the peer opens is registered as incoming. The loop ends when acceptBi throws,
      // for example when the connection closes.
      registerSocket(bi.send(), bi.recv(), incoming = true)
    }
  }

  // ------------------------------------------------------------------ outbound

  /**
   * Dials [nodeTicket] (a hex endpoint id) and runs the handshake within [timeoutMillis],
   * returning its result. Every failure is reported as [EndpointUnavailableException].
   */
  suspend fun connectToOwner(
    nodeTicket: String,
    timeoutMillis: Long,
  ): Any? {
    // Set only by a successful goOnline.
    val endpoint = this.endpoint ?: throw EndpointUnavailableException("Couldn’t go online right now.", null)
    // Normalizing turns " AB12 " into "ab12", the same lowercase form that goOnline produces.
    val normalized = nodeTicket.trim().lowercase()

    val nodeId =
      try {
        EndpointId.fromString(normalized)
      } catch (throwable: Throwable) {
        throw EndpointUnavailableException("Couldn’t reach the owner.", throwable)
      }

    return try {
      withTimeout(timeoutMillis) {
        ConnectHandshake.run(this@IrohEndpointManager, normalized, endpoint, nodeId)
      }
    } catch (cancellation: CancellationException) {
      throw EndpointUnavailableException("Couldn’t reach the owner.", cancellation)
    } catch (throwable: EndpointUnavailableException) {
      throw throwable
    } catch (throwable: Throwable) {
      throw EndpointUnavailableException("Couldn’t reach the owner.", throwable)
    }
  }

  /**
   * Registers [send] and [recv] as a new socket, reports it as opened and returns the
   * assigned id.
   */
  fun registerSocket(
    send: SendStream,
    recv: RecvStream,
    incoming: Boolean,
  ): String {
    // The counter starts at 0, so ids run "i1", "i2" and so on, unique within this manager.
    val id = "i" + socketIdCounter.incrementAndGet()
    val handle = SocketHandle(this, id, send, recv)
    // The handle is stored before "open" is emitted, so React can already address the socket when
    // the event arrives.
    sockets[id] = handle
    eventEmitter.emitter.emit(
      "open",
      mapOf(
        "socket" to id,
        "incoming" to incoming,
        "device" to false,
        "iroh" to true,
      ),
    )
    // The open and reader coroutines are launched one after the other and run concurrently in the
    // scope. Their jobs are kept on the handle.
    handle.openJob = scope.launch { handle.open() }
    handle.reader = scope.launch { handle.startReaderLoop() }
    return id
  }

  // ------------------------------------------------------------------ key storage

  private fun loadOrCreateSecretKey(): ByteArray {
    val stored = keyValueStore.get("iroh.secret")
    // A stored value of odd length after trimming can't be hex pairs, so it skips straight to
    // generating a new key.
    if (stored != null && stored.trim().length % 2 == 0) {
      try {
        val trimmed = stored.trim()
        val bytes = ByteArray(trimmed.length / 2)
        var i = 0
        while (i < bytes.size) {
          val index = i * 2
          val hex = trimmed.substring(index, index + 2)
          // Two hex digits give 0..255, and toByte wraps the upper half. For example, "ff" becomes
          // 255 and then -1.
          bytes[i] = hex.toInt(16).toByte()
          i += 1
        }
        // Only a 32-byte key, that is 64 hex characters, is used. Any other length falls through
        // and is replaced.
        if (bytes.size == 32) return bytes
      } catch (_: NumberFormatException) {
      }
    }
    val newKey = SecretKey.generate()
    val bytes = newKey.toBytes()
    // Persisting the key as hex lets later launches reload it and keep the same endpoint id.
    keyValueStore.put("iroh.secret", bytes.joinToString("") { "%02x".format(it) })
    return bytes
  }

  companion object {
    /**
     * Passed as the endpoint's only ALPN when binding.
     */
    val ALPN = "elrania/live/3".toByteArray(Charsets.UTF_8)
    const val BUFFER_SIZE = 64 * 1024
  }
}
