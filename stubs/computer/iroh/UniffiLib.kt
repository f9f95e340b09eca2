// Stand-in for the iroh native library (libiroh_ffi), which no registry here serves: the UniffiLib
// object that the UniFFI-generated binding in computer/iroh calls, implemented over an in-process
// network. Endpoints bind under the Ed25519 public key of their secret key, reach each other by
// that id, accept and open connections when the target accepts the ALPN, and carry bytes over
// bi-directional streams. Async calls return futures that complete through the binding's own
// poll/complete/free calls; values cross in RustBuffers laid out as the binding's converters lay
// them out; Kotlin callbacks (presets, protocol handlers) are called through the vtables the
// binding registers. No relay, address lookup, iroh service or other network is ever contacted.
package computer.iroh

import com.sun.jna.Memory
import com.sun.jna.ptr.LongByReference
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.spec.NamedParameterSpec
import java.net.URI
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object UniffiLib {
    val CLEANER = UniffiCleaner.create()

    /** An error of the library's IrohError type; anything else thrown is reported as a panic. */
    private class Failure(message: String) : Exception(message)

    /** A bound endpoint; [handlers] are the Kotlin protocol handlers by ALPN. */
    private class Ep(val id: ByteArray, val alpns: List<ByteArray>) {
        val incoming = Channel<Conn>(Channel.UNLIMITED)
        val handlers = ConcurrentHashMap<String, Long>()
    }

    /** One side of a connection; [peer] is the other side. */
    private class Conn {
        lateinit var peer: Conn
        val accepted = CompletableDeferred<Unit>()
        val streams = Channel<Bi>(Channel.UNLIMITED)
    }

    /** One direction of a stream: the chunks written, in order, until finished or reset. */
    private class Pipe(val id: Long) {
        /**
         * Unbounded, so a write never waits here. In QUIC, flow control holds a writer back until
         * the reader frees window.
         */
        val chunks = Channel<ByteArray>(Channel.UNLIMITED)
        var rest: ByteArray? = null
        val stopped = CompletableDeferred<Long>()
        @Volatile var priority = 0
    }

    private class Bi(val send: Pipe, val recv: Pipe)

    private class Id(val bytes: ByteArray)

    private class Secret(val bytes: ByteArray)

    private class Sig(val bytes: ByteArray)

    private class Relays(val configs: MutableMap<String, RelayConfig>)

    private class Builder

    /** n0's preset sets relays and address lookup, which the in-process network has no use for. */
    private class N0Preset

    private class Future(val job: Deferred<Any?>)

    private val objects = ConcurrentHashMap<Long, Any>()
    private val nextHandle = AtomicLong(2)
    private val nextStream = AtomicLong(0)
    private val endpoints = ConcurrentHashMap<String, Ep>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val random = SecureRandom()
    private val optionalHandle = FfiConverterOptional(FfiConverterLong)
    private var presetVtable: UniffiVTableCallbackInterfacePreset? = null
    private var protocolCreatorVtable: UniffiVTableCallbackInterfaceProtocolCreator? = null
    private var protocolHandlerVtable: UniffiVTableCallbackInterfaceProtocolHandler? = null

    init {
        uniffiCallbackInterfaceAddrChangeCallback.register(this)
        uniffiCallbackInterfaceHomeRelayCallback.register(this)
        uniffiCallbackInterfaceNetworkChangeCallback.register(this)
        uniffiCallbackInterfacePathChangeCallback.register(this)
        uniffiCallbackInterfacePathEventCallback.register(this)
        uniffiCallbackInterfacePreset.register(this)
        uniffiCallbackInterfaceProtocolCreator.register(this)
        uniffiCallbackInterfaceProtocolHandler.register(this)
    }

    // ------------------------------------------------------------------ handles and calls

    // Native handles are even; odd ones belong to Kotlin objects in the binding's handle maps.
    private fun put(obj: Any): Long = nextHandle.getAndAdd(2).also { objects[it] = obj }

    @Suppress("UNCHECKED_CAST")
    private fun <T> get(handle: Long): T = (objects[handle] ?: throw IllegalStateException("invalid handle $handle")) as T

    /** The object of a handle that the call consumes, as every method call does with its own. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> take(handle: Long): T = (objects.remove(handle) ?: throw IllegalStateException("invalid handle $handle")) as T

    private fun clone(handle: Long): Long = put(get<Any>(handle))

    private fun free(handle: Long) {
        objects.remove(handle)
    }

    private fun isForeign(handle: Long) = handle and 1L == 1L

    private fun errorBuffer(e: Throwable): RustBuffer.ByValue = FfiConverterLong.lowerIntoRustBuffer(put(e))

    /** Runs a synchronous call, reporting a Failure as code 1 and anything else as code 2. */
    private inline fun <T> call(status: UniffiRustCallStatus, default: T, block: () -> T): T =
        try {
            block()
        } catch (e: Failure) {
            status.code = 1
            status.error_buf = errorBuffer(e)
            default
        } catch (e: Exception) {
            status.code = 2
            status.error_buf = FfiConverterString.lower(e.toString())
            default
        }

    private fun future(block: suspend () -> Any?): Long = put(Future(scope.async { block() }))

    private fun poll(future: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        get<Future>(future).job.invokeOnCompletion { callback.callback(data, UNIFFI_RUST_FUTURE_POLL_READY) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> complete(future: Long, status: UniffiRustCallStatus, default: T): T = call(status, default) {
        val job = get<Future>(future).job
        job.getCompletionExceptionOrNull()?.let { throw it }
        job.getCompleted() as T
    }

    // Freeing a future that has not completed cancels what it was doing.
    private fun freeFuture(future: Long) {
        (objects.remove(future) as Future?)?.job?.cancel()
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    private fun alpnKey(alpn: ByteArray) = String(alpn, Charsets.ISO_8859_1)

    /** The Ed25519 public key of a 32-byte secret key, from the JDK's own provider. */
    private fun publicKey(secret: ByteArray): ByteArray {
        val generator = KeyPairGenerator.getInstance("Ed25519", "SunEC")
        generator.initialize(
            NamedParameterSpec.ED25519,
            object : SecureRandom() {
                override fun nextBytes(bytes: ByteArray) {
                    secret.copyInto(bytes)
                }
            },
        )
        val encoded = generator.generateKeyPair().public.encoded
        return encoded.copyOfRange(encoded.size - 32, encoded.size)
    }

    // ------------------------------------------------------------------ buffers and futures

    // The memory is a JNA Memory that the collector frees once no buffer or view refers to it.
    fun ffi_iroh_ffi_rustbuffer_alloc(size: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        RustBuffer.ByValue().apply {
            data = Memory(maxOf(size, 1L))
            capacity = size
            len = size
        }

    /**
     * Frees nothing, unlike UniFFI's own rustbuffer_free, which releases the buffer's memory at
     * once.
     */
    @Suppress("UNUSED_PARAMETER")
    fun ffi_iroh_ffi_rustbuffer_free(buf: RustBuffer.ByValue, status: UniffiRustCallStatus) {
    }

    fun ffi_iroh_ffi_rust_future_poll_u64(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = poll(future, callback, callbackData)

    fun ffi_iroh_ffi_rust_future_complete_u64(future: Long, status: UniffiRustCallStatus): Long = complete(future, status, 0L)

    fun ffi_iroh_ffi_rust_future_free_u64(future: Long) = freeFuture(future)

    fun ffi_iroh_ffi_rust_future_poll_i32(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = poll(future, callback, callbackData)

    fun ffi_iroh_ffi_rust_future_complete_i32(future: Long, status: UniffiRustCallStatus): Int = complete(future, status, 0)

    fun ffi_iroh_ffi_rust_future_free_i32(future: Long) = freeFuture(future)

    fun ffi_iroh_ffi_rust_future_poll_rust_buffer(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = poll(future, callback, callbackData)

    fun ffi_iroh_ffi_rust_future_complete_rust_buffer(future: Long, status: UniffiRustCallStatus): RustBuffer.ByValue = complete(future, status, RustBuffer.ByValue())

    fun ffi_iroh_ffi_rust_future_free_rust_buffer(future: Long) = freeFuture(future)

    fun ffi_iroh_ffi_rust_future_poll_void(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = poll(future, callback, callbackData)

    fun ffi_iroh_ffi_rust_future_complete_void(future: Long, status: UniffiRustCallStatus) = complete(future, status, Unit)

    fun ffi_iroh_ffi_rust_future_free_void(future: Long) = freeFuture(future)

    // ------------------------------------------------------------------ callbacks

    fun uniffi_iroh_ffi_fn_init_callback_vtable_preset(vtable: UniffiVTableCallbackInterfacePreset) {
        presetVtable = vtable
    }

    fun uniffi_iroh_ffi_fn_init_callback_vtable_protocolcreator(vtable: UniffiVTableCallbackInterfaceProtocolCreator) {
        protocolCreatorVtable = vtable
    }

    fun uniffi_iroh_ffi_fn_init_callback_vtable_protocolhandler(vtable: UniffiVTableCallbackInterfaceProtocolHandler) {
        protocolHandlerVtable = vtable
    }

    // Addresses, home relays, networks and paths never change in-process, so these callbacks are
    // never due.
    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_init_callback_vtable_addrchangecallback(vtable: UniffiVTableCallbackInterfaceAddrChangeCallback) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_init_callback_vtable_homerelaycallback(vtable: UniffiVTableCallbackInterfaceHomeRelayCallback) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_init_callback_vtable_networkchangecallback(vtable: UniffiVTableCallbackInterfaceNetworkChangeCallback) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_init_callback_vtable_pathchangecallback(vtable: UniffiVTableCallbackInterfacePathChangeCallback) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_init_callback_vtable_patheventcallback(vtable: UniffiVTableCallbackInterfacePathEventCallback) {
    }

    /** Applies a preset to the builder of an endpoint being bound. */
    private fun applyPreset(preset: Long) {
        val builder = put(Builder())
        if (!isForeign(preset)) {
            take<N0Preset>(preset)
            free(builder)
            return
        }
        val vtable = presetVtable!!
        val status = UniffiRustCallStatus()
        vtable.apply!!.callback(preset, builder, Memory(8), status)
        vtable.uniffiFree!!.callback(preset)
        if (!status.isSuccess()) throw Failure("preset failed: ${FfiConverterString.lift(status.error_buf)}")
    }

    /** Has a Kotlin protocol creator make the handler of its ALPN for [ep]. */
    private fun createHandler(creator: Long, ep: Ep): Long {
        if (!isForeign(creator)) throw IllegalStateException("the in-process library has no ProtocolCreator of its own")
        val vtable = protocolCreatorVtable!!
        val out = LongByReference()
        val status = UniffiRustCallStatus()
        vtable.create!!.callback(creator, put(ep), out, status)
        vtable.uniffiFree!!.callback(creator)
        if (!status.isSuccess()) throw Failure("protocol creator failed: ${FfiConverterString.lift(status.error_buf)}")
        return out.value
    }

    /** Hands an accepted connection to a Kotlin protocol handler and waits for it to finish. */
    private suspend fun callHandler(handler: Long, conn: Conn) {
        if (!isForeign(handler)) throw IllegalStateException("the in-process library has no ProtocolHandler of its own")
        val done = CompletableDeferred<UniffiRustCallStatus>()
        val dropped = UniffiForeignFutureDroppedCallbackStruct()
        val complete = object : UniffiForeignFutureCompleteVoid {
            override fun callback(callbackData: Long, result: UniffiForeignFutureResultVoid.UniffiByValue) {
                done.complete(result.callStatus)
            }
        }
        protocolHandlerVtable!!.accept!!.callback(handler, put(conn), complete, 0L, dropped)
        try {
            // A handler's failure only ends its connection, as in iroh's router.
            val status = done.await()
            if (!status.isSuccess()) RustBuffer.free(status.error_buf)
        } finally {
            dropped.free?.callback(dropped.handle)
        }
    }

    private fun noNative(what: String, vararg handles: Long): Long {
        handles.forEach { free(it) }
        return future { throw IllegalStateException("the in-process library has no $what of its own") }
    }

    fun uniffi_iroh_ffi_fn_method_addrchangecallback_on_change(self: Long, addr: Long) = noNative("AddrChangeCallback", self, addr)

    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_method_homerelaycallback_on_change(self: Long, relayUrls: RustBuffer.ByValue) = noNative("HomeRelayCallback", self)

    fun uniffi_iroh_ffi_fn_method_networkchangecallback_on_change(self: Long) = noNative("NetworkChangeCallback", self)

    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_method_pathchangecallback_on_change(self: Long, paths: RustBuffer.ByValue) = noNative("PathChangeCallback", self)

    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_method_patheventcallback_on_event(self: Long, event: RustBuffer.ByValue) = noNative("PathEventCallback", self)

    fun uniffi_iroh_ffi_fn_method_protocolhandler_accept(self: Long, conn: Long) = noNative("ProtocolHandler", self, conn)

    fun uniffi_iroh_ffi_fn_method_protocolhandler_shutdown(self: Long) = noNative("ProtocolHandler", self)

    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_method_protocolcreator_create(self: Long, endpoint: Long, status: UniffiRustCallStatus): Long =
        call(status, 0L) { throw IllegalStateException("the in-process library has no ProtocolCreator of its own") }

    fun uniffi_iroh_ffi_fn_func_preset_n0(status: UniffiRustCallStatus): Long = call(status, 0L) { put(N0Preset()) }

    fun uniffi_iroh_ffi_fn_method_preset_apply(self: Long, builder: Long, status: UniffiRustCallStatus) = call(status, Unit) {
        take<N0Preset>(self)
        take<Builder>(builder)
        Unit
    }

    // ------------------------------------------------------------------ endpoints

    /** Reads the options as FfiConverterTypeEndpointOptions lays them out, keeping handles raw. */
    fun uniffi_iroh_ffi_fn_constructor_endpoint_bind(options: RustBuffer.ByValue): Long {
        val buf = options.asByteBuffer()!!
        val preset = optionalHandle.read(buf)
        FfiConverterOptionalString.read(buf) // bind address: nothing is bound in-process
        val secret = FfiConverterOptionalByteArray.read(buf)
        val alpns = FfiConverterOptionalSequenceByteArray.read(buf) ?: emptyList()
        optionalHandle.read(buf)?.let { free(it) } // relay mode: no relay is ever contacted
        val protocols = if (buf.get().toInt() == 0) emptyList() else List(buf.getInt()) { FfiConverterByteArray.read(buf) to buf.getLong() }
        RustBuffer.free(options)
        return future {
            val key = secret ?: ByteArray(32).also { random.nextBytes(it) }
            if (key.size != 32) throw Failure("a secret key has 32 bytes, not ${key.size}")
            preset?.let { applyPreset(it) }
            val ep = Ep(publicKey(key), alpns)
            protocols.forEach { (alpn, creator) -> ep.handlers[alpnKey(alpn)] = createHandler(creator, ep) }
            // The latest endpoint bound under an id is the one reached by it.
            endpoints[hex(ep.id)] = ep
            put(ep)
        }
    }

    fun uniffi_iroh_ffi_fn_method_endpoint_id(self: Long, status: UniffiRustCallStatus): Long = call(status, 0L) { put(Id(take<Ep>(self).id)) }

    fun uniffi_iroh_ffi_fn_method_endpoint_accept_next(self: Long): Long {
        val ep = take<Ep>(self)
        return future { optionalHandle.lower(ep.incoming.receiveCatching().getOrNull()?.let { put(it) }) }
    }

    fun uniffi_iroh_ffi_fn_method_endpoint_connect(self: Long, endpointId: Long, alpn: RustBuffer.ByValue): Long {
        take<Ep>(self)
        val id = hex(take<Id>(endpointId).bytes)
        val protocol = FfiConverterByteArray.lift(alpn)
        return future {
            val target = endpoints[id] ?: throw Failure("no endpoint with id $id can be reached")
            val handler = target.handlers[alpnKey(protocol)]
            if (handler == null && target.alpns.none { it.contentEquals(protocol) }) {
                throw Failure("endpoint $id does not accept ALPN ${alpnKey(protocol)}")
            }
            val local = Conn()
            val remote = Conn()
            local.peer = remote
            remote.peer = local
            if (handler != null) {
                remote.accepted.complete(Unit)
                scope.launch { callHandler(handler, remote) }
            } else {
                target.incoming.send(remote)
            }
            // The handshake ends when the other side accepts.
            remote.accepted.await()
            put(local)
        }
    }

    fun uniffi_iroh_ffi_fn_method_incoming_accept(self: Long): Long {
        val conn = take<Conn>(self)
        return future {
            conn.accepted.complete(Unit)
            put(conn)
        }
    }

    fun uniffi_iroh_ffi_fn_constructor_endpointid_from_string(s: RustBuffer.ByValue, status: UniffiRustCallStatus): Long = call(status, 0L) {
        val text = FfiConverterString.lift(s)
        if (!text.matches(Regex("[0-9a-fA-F]{64}"))) throw Failure("invalid endpoint id: $text")
        // Any 64 hex digits make an id here. iroh also rejects 32 bytes that do not decode to a
        // valid Ed25519 point.
        put(Id(text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
    }

    fun uniffi_iroh_ffi_fn_method_endpointid_to_bytes(self: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        call(status, RustBuffer.ByValue()) { FfiConverterByteArray.lower(take<Id>(self).bytes) }

    fun uniffi_iroh_ffi_fn_constructor_secretkey_generate(status: UniffiRustCallStatus): Long =
        call(status, 0L) { put(Secret(ByteArray(32).also { random.nextBytes(it) })) }

    fun uniffi_iroh_ffi_fn_method_secretkey_to_bytes(self: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        call(status, RustBuffer.ByValue()) { FfiConverterByteArray.lower(take<Secret>(self).bytes) }

    fun uniffi_iroh_ffi_fn_method_iroherror_uniffi_trait_display(self: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        call(status, RustBuffer.ByValue()) { FfiConverterString.lower(take<Throwable>(self).message ?: "") }

    // ------------------------------------------------------------------ connections and streams

    fun uniffi_iroh_ffi_fn_method_connection_open_bi(self: Long): Long {
        val conn = take<Conn>(self)
        return future {
            // Ids come from one counter shared by every connection. QUIC instead numbers streams
            // per connection, with the low two bits giving initiator and direction.
            val out = Pipe(nextStream.getAndIncrement())
            val back = Pipe(nextStream.getAndIncrement())
            // The peer's accept_bi gets the stream as soon as it is opened. In QUIC, the peer
            // learns of a stream only once data or a finish is sent on it.
            conn.peer.streams.send(Bi(back, out))
            put(Bi(out, back))
        }
    }

    fun uniffi_iroh_ffi_fn_method_connection_accept_bi(self: Long): Long {
        val conn = take<Conn>(self)
        return future { put(conn.streams.receive()) }
    }

    fun uniffi_iroh_ffi_fn_method_bistream_send(self: Long, status: UniffiRustCallStatus): Long = call(status, 0L) { put(take<Bi>(self).send) }

    fun uniffi_iroh_ffi_fn_method_bistream_recv(self: Long, status: UniffiRustCallStatus): Long = call(status, 0L) { put(take<Bi>(self).recv) }

    private fun send(pipe: Pipe, bytes: ByteArray) {
        // An empty chunk would read as the end of the stream.
        if (bytes.isNotEmpty() && pipe.chunks.trySend(bytes).isFailure) throw Failure("the stream is finished or reset")
    }

    fun uniffi_iroh_ffi_fn_method_sendstream_write(self: Long, buf: RustBuffer.ByValue): Long {
        val pipe = take<Pipe>(self)
        val bytes = FfiConverterByteArray.lift(buf)
        return future {
            send(pipe, bytes)
            bytes.size.toLong()
        }
    }

    fun uniffi_iroh_ffi_fn_method_sendstream_write_all(self: Long, buf: RustBuffer.ByValue): Long {
        val pipe = take<Pipe>(self)
        val bytes = FfiConverterByteArray.lift(buf)
        return future { send(pipe, bytes) }
    }

    fun uniffi_iroh_ffi_fn_method_sendstream_finish(self: Long): Long {
        val pipe = take<Pipe>(self)
        return future {
            pipe.chunks.close()
            Unit
        }
    }

    fun uniffi_iroh_ffi_fn_method_sendstream_reset(self: Long, errorCode: Long): Long {
        val pipe = take<Pipe>(self)
        return future {
            pipe.chunks.close(Failure("the stream was reset with code ${errorCode.toULong()}"))
            Unit
        }
    }

    fun uniffi_iroh_ffi_fn_method_sendstream_stopped(self: Long): Long {
        val pipe = take<Pipe>(self)
        return future { pipe.stopped.await() }
    }

    fun uniffi_iroh_ffi_fn_method_sendstream_id(self: Long): Long {
        val pipe = take<Pipe>(self)
        return future { FfiConverterSequenceUByte.lower(ByteBuffer.allocate(8).putLong(pipe.id).array().map { it.toUByte() }) }
    }

    fun uniffi_iroh_ffi_fn_method_sendstream_priority(self: Long): Long {
        val pipe = take<Pipe>(self)
        return future { pipe.priority }
    }

    fun uniffi_iroh_ffi_fn_method_sendstream_set_priority(self: Long, p: Int): Long {
        val pipe = take<Pipe>(self)
        return future {
            // The priority is only stored, since pipes here are never scheduled against each
            // other. QUIC sends the data of higher-priority streams first.
            pipe.priority = p
            Unit
        }
    }

    /** Up to [sizeLimit] bytes of what was written, waiting for some; empty at the end. */
    fun uniffi_iroh_ffi_fn_method_recvstream_read(self: Long, sizeLimit: Int): Long {
        val pipe = take<Pipe>(self)
        return future {
            val chunk = pipe.rest ?: pipe.chunks.receiveCatching().let { r ->
                r.exceptionOrNull()?.let { throw it }
                r.getOrNull()
            }
            if (chunk == null) {
                pipe.stopped.complete(0L)
                FfiConverterByteArray.lower(ByteArray(0))
            } else {
                val n = minOf(sizeLimit.toUInt().toLong(), chunk.size.toLong()).toInt()
                pipe.rest = if (n < chunk.size) chunk.copyOfRange(n, chunk.size) else null
                FfiConverterByteArray.lower(chunk.copyOf(n))
            }
        }
    }

    // ------------------------------------------------------------------ relay maps and signatures

    private fun relayConfig(config: RelayConfig): RelayConfig {
        val uri = runCatching { URI(config.url) }.getOrNull()
        if (uri?.scheme !in setOf("http", "https") || uri?.host == null) throw Failure("invalid relay url: ${config.url}")
        return config
    }

    fun uniffi_iroh_ffi_fn_constructor_relaymap_empty(status: UniffiRustCallStatus): Long =
        call(status, 0L) { put(Relays(Collections.synchronizedMap(LinkedHashMap()))) }

    fun uniffi_iroh_ffi_fn_constructor_relaymap_from_urls(urls: RustBuffer.ByValue, status: UniffiRustCallStatus): Long = call(status, 0L) {
        val configs = FfiConverterSequenceString.lift(urls).map { relayConfig(RelayConfig(it)) }
        put(Relays(Collections.synchronizedMap(configs.associateByTo(LinkedHashMap()) { it.url })))
    }

    fun uniffi_iroh_ffi_fn_method_relaymap_contains(self: Long, url: RustBuffer.ByValue, status: UniffiRustCallStatus): Byte =
        call(status, 0) { FfiConverterBoolean.lower(take<Relays>(self).configs.containsKey(FfiConverterString.lift(url))) }

    fun uniffi_iroh_ffi_fn_method_relaymap_get(self: Long, url: RustBuffer.ByValue, status: UniffiRustCallStatus): RustBuffer.ByValue =
        call(status, RustBuffer.ByValue()) { FfiConverterOptionalTypeRelayConfig.lower(take<Relays>(self).configs[FfiConverterString.lift(url)]) }

    fun uniffi_iroh_ffi_fn_method_relaymap_insert(self: Long, config: RustBuffer.ByValue, status: UniffiRustCallStatus) = call(status, Unit) {
        val relays = take<Relays>(self)
        val relay = relayConfig(FfiConverterTypeRelayConfig.lift(config))
        relays.configs[relay.url] = relay
        Unit
    }

    fun uniffi_iroh_ffi_fn_method_relaymap_is_empty(self: Long, status: UniffiRustCallStatus): Byte =
        call(status, 0) { FfiConverterBoolean.lower(take<Relays>(self).configs.isEmpty()) }

    fun uniffi_iroh_ffi_fn_method_relaymap_len(self: Long, status: UniffiRustCallStatus): Int = call(status, 0) { take<Relays>(self).configs.size }

    fun uniffi_iroh_ffi_fn_method_relaymap_remove(self: Long, url: RustBuffer.ByValue, status: UniffiRustCallStatus): Byte =
        call(status, 0) { FfiConverterBoolean.lower(take<Relays>(self).configs.remove(FfiConverterString.lift(url)) != null) }

    fun uniffi_iroh_ffi_fn_method_relaymap_urls(self: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        call(status, RustBuffer.ByValue()) { take<Relays>(self).configs.let { FfiConverterSequenceString.lower(synchronized(it) { it.keys.toList() }) } }

    fun uniffi_iroh_ffi_fn_method_relaymap_uniffi_trait_display(self: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        call(status, RustBuffer.ByValue()) { FfiConverterString.lower("RelayMap(${take<Relays>(self).configs.keys.joinToString()})") }

    fun uniffi_iroh_ffi_fn_constructor_signature_from_bytes(bytes: RustBuffer.ByValue, status: UniffiRustCallStatus): Long = call(status, 0L) {
        val b = FfiConverterByteArray.lift(bytes)
        if (b.size != 64) throw Failure("a signature has 64 bytes, not ${b.size}")
        put(Sig(b))
    }

    fun uniffi_iroh_ffi_fn_method_signature_to_bytes(self: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        call(status, RustBuffer.ByValue()) { FfiConverterByteArray.lower(take<Sig>(self).bytes) }

    fun uniffi_iroh_ffi_fn_method_signature_uniffi_trait_eq_eq(self: Long, other: Long, status: UniffiRustCallStatus): Byte =
        call(status, 0) { FfiConverterBoolean.lower(take<Sig>(self).bytes.contentEquals(take<Sig>(other).bytes)) }

    fun uniffi_iroh_ffi_fn_method_signature_uniffi_trait_hash(self: Long, status: UniffiRustCallStatus): Long =
        call(status, 0L) { take<Sig>(self).bytes.contentHashCode().toLong() }

    fun uniffi_iroh_ffi_fn_method_signature_uniffi_trait_display(self: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        call(status, RustBuffer.ByValue()) { FfiConverterString.lower(hex(take<Sig>(self).bytes)) }

    // ------------------------------------------------------------------ iroh services

    // The services client talks to n0's hosted service, which is never contacted here.
    private fun servicesUnreachable(vararg handles: Long): Long {
        handles.forEach { free(it) }
        return future { throw Failure("iroh services cannot be reached: the in-process network has no internet") }
    }

    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_constructor_servicesclient_create(endpoint: Long, options: RustBuffer.ByValue) = servicesUnreachable(endpoint)

    fun uniffi_iroh_ffi_fn_method_servicesclient_name(self: Long) = servicesUnreachable(self)

    fun uniffi_iroh_ffi_fn_method_servicesclient_ping(self: Long) = servicesUnreachable(self)

    fun uniffi_iroh_ffi_fn_method_servicesclient_push_metrics(self: Long) = servicesUnreachable(self)

    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_method_servicesclient_set_name(self: Long, name: RustBuffer.ByValue) = servicesUnreachable(self)

    @Suppress("UNUSED_PARAMETER")
    fun uniffi_iroh_ffi_fn_method_servicesclient_submit_network_diagnostics(self: Long, send: Byte) = servicesUnreachable(self)

    // ------------------------------------------------------------------ clone and free

    fun uniffi_iroh_ffi_fn_clone_accepting(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_accepting(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_addrchangecallback(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_addrchangecallback(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_bistream(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_bistream(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_connecting(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_connecting(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_connection(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_connection(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_endpoint(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_endpoint(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_endpointaddr(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_endpointaddr(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_endpointbuilder(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_endpointbuilder(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_endpointid(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_endpointid(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_endpointticket(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_endpointticket(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_homerelaycallback(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_homerelaycallback(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_incoming(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_incoming(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_iroherror(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_iroherror(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_networkchangecallback(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_networkchangecallback(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_pathchangecallback(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_pathchangecallback(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_patheventcallback(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_patheventcallback(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_preset(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_preset(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_protocolcreator(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_protocolcreator(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_protocolhandler(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_protocolhandler(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_recvstream(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_recvstream(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_relaymap(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_relaymap(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_relaymode(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_relaymode(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_secretkey(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_secretkey(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_sendstream(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_sendstream(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_servicesclient(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_servicesclient(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_signature(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_signature(handle: Long, status: UniffiRustCallStatus) = free(handle)
    fun uniffi_iroh_ffi_fn_clone_watchhandle(handle: Long, status: UniffiRustCallStatus) = call(status, 0L) { clone(handle) }
    fun uniffi_iroh_ffi_fn_free_watchhandle(handle: Long, status: UniffiRustCallStatus) = free(handle)
}
