package unnamed

import computer.iroh.RecvStream
import computer.iroh.SendStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/**
 * One iroh socket: a bidirectional stream under its id. Writes go through [writer] in order; what
 * arrives is reported as "data"; the socket closes once, when either side ends it.
 */
internal class SocketHandle(
  @JvmField val endpoint: IrohEndpointManager,
  @JvmField val id: String,
  private val send: SendStream,
  private val recv: RecvStream,
) {
  /** Queues writes from the start, so bytes written before [open] runs are sent too. */
  @JvmField var writer: ByteWriter? = ByteWriter()
  var openJob: Job? = null
  var reader: Job? = null

  /**
   * Sends what is written until the socket closes, then finishes the stream so the other side
   * reads its end.
   */
  suspend fun open() {
    try {
      // With no writer, nothing is drained and the stream is finished at once.
      writer?.drainTo(send)
      send.finish()
    } catch (cancellation: CancellationException) {
      // Cancellation is rethrown so the coroutine ends as cancelled rather than being reported as
      // a socket failure.
      throw cancellation
    } catch (throwable: Throwable) {
      close(throwable.message)
    }
  }

  /** Reports each chunk read as "data"; the end of the stream, or a failure, closes the socket. */
  suspend fun startReaderLoop() {
    while (true) {
      val chunk =
        try {
          recv.read(IrohEndpointManager.BUFFER_SIZE.toUInt())
        } catch (cancellation: CancellationException) {
          throw cancellation
        } catch (throwable: Throwable) {
          close(throwable.message)
          return
        }
      // An empty chunk ends the loop and is not reported as data.
      if (chunk.isEmpty()) break
      endpoint.eventEmitter.sendSocketData(id, chunk)
    }
    close(null)
  }

  /**
   * Removes the socket and emits "close" (with the reason, when there is one), once; what was
   * written before is still sent.
   */
  fun close(reason: String?) {
    // remove(id, this) succeeds only while this handle is still mapped under id, so a second close
    // returns here without emitting again.
    if (!endpoint.sockets.remove(id, this)) return
    writer?.close()
    // When the reader loop itself calls close, it returns right after, so cancelling its own job
    // ends nothing midway.
    reader?.cancel()
    val body = if (reason != null) mapOf("socket" to id, "reason" to reason) else mapOf("socket" to id)
    endpoint.eventEmitter.emitter.emit("close", body)
  }
}
