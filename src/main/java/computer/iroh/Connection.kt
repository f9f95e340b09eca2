package computer.iroh

/**
 * A connection another endpoint opened to this one, not yet accepted.
 */
open class Incoming(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_incoming, UniffiLib::uniffi_iroh_ffi_fn_free_incoming) {
    /**
     * Completes the handshake; the connecting side's connect returns at the same time.
     */
    @Throws(IrohException::class)
    suspend fun accept(): Connection =
        uniffiAsyncU64(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_incoming_accept(it) }) { FfiConverterTypeConnection.lift(it) }
}

/**
 * A connection between two endpoints, carrying any number of bi-directional streams.
 */
open class Connection(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_connection, UniffiLib::uniffi_iroh_ffi_fn_free_connection) {
    /**
     * Completes with the u64 handle of the new stream, which is lifted into a BiStream.
     */
    @Throws(IrohException::class)
    suspend fun openBi(): BiStream =
        uniffiAsyncU64(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_connection_open_bi(it) }) { FfiConverterTypeBiStream.lift(it) }

    /**
     * Waits for the next stream the other side opens.
     */
    @Throws(IrohException::class)
    suspend fun acceptBi(): BiStream =
        uniffiAsyncU64(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_connection_accept_bi(it) }) { FfiConverterTypeBiStream.lift(it) }
}

/**
 * The two halves of a bi-directional stream.
 */
open class BiStream(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_bistream, UniffiLib::uniffi_iroh_ffi_fn_free_bistream) {
    /**
     * Synchronous: nothing is awaited. It lifts a SendStream from the handle the native call
     * returns.
     */
    fun send(): SendStream =
        FfiConverterTypeSendStream.lift(callWithHandle { h -> uniffiRustCall { UniffiLib.uniffi_iroh_ffi_fn_method_bistream_send(h, it) } })

    fun recv(): RecvStream =
        FfiConverterTypeRecvStream.lift(callWithHandle { h -> uniffiRustCall { UniffiLib.uniffi_iroh_ffi_fn_method_bistream_recv(h, it) } })
}

open class SendStream(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_sendstream, UniffiLib::uniffi_iroh_ffi_fn_free_sendstream),
    SendStreamInterface {
    /**
     * Ends the stream: the reader gets everything written so far and then the end.
     */
    override suspend fun finish() = uniffiAsyncVoid(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_sendstream_finish(it) })

    /**
     * The id crosses as a 4-byte count followed by one byte per element.
     */
    override suspend fun id(): List<UByte> =
        uniffiAsyncRustBuffer(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_sendstream_id(it) }) { FfiConverterSequenceUByte.lift(it) }

    /**
     * An i32 needs no converter, so the lift returns the value unchanged.
     */
    override suspend fun priority(): Int = uniffiAsyncI32(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_sendstream_priority(it) }) { it }

    /**
     * Abandons the stream: the reader fails with [errorCode] instead of reading on.
     */
    override suspend fun reset(errorCode: ULong) =
        uniffiAsyncVoid(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_sendstream_reset(it, FfiConverterULong.lower(errorCode)) })

    /**
     * Passed as a raw Int for the same reason.
     */
    override suspend fun setPriority(p: Int) = uniffiAsyncVoid(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_sendstream_set_priority(it, p) })

    /**
     * Waits until the reader is done with the stream; 0 when it read to the end.
     */
    override suspend fun stopped(): ULong =
        uniffiAsyncU64(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_sendstream_stopped(it) }) { FfiConverterULong.lift(it) }

    /**
     * buf is lowered into one RustBuffer with a 4-byte length before it, so 10 bytes take 14. The
     * result is lifted as ULong.
     */
    override suspend fun write(buf: ByteArray): ULong =
        uniffiAsyncU64(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_sendstream_write(it, FfiConverterByteArray.lower(buf)) }) {
            FfiConverterULong.lift(it)
        }

    /**
     * Same lowering as write, but it completes with no value.
     */
    override suspend fun writeAll(buf: ByteArray) =
        uniffiAsyncVoid(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_sendstream_write_all(it, FfiConverterByteArray.lower(buf)) })
}

open class RecvStream(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_recvstream, UniffiLib::uniffi_iroh_ffi_fn_free_recvstream) {
    /**
     * Up to [sizeLimit] of the bytes that arrived, waiting for some; empty once the sender has
     * finished and everything was read.
     */
    @Throws(IrohException::class)
    suspend fun read(sizeLimit: UInt): ByteArray =
        uniffiAsyncRustBuffer(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_recvstream_read(it, FfiConverterUInt.lower(sizeLimit)) }) {
            // The bytes arrive with a 4-byte length before them. A length of 0 gives the empty
            // array that marks the end.
            FfiConverterByteArray.lift(it)
        }
}
