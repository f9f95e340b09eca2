package unnamed

import computer.iroh.SendStream
import kotlinx.coroutines.channels.Channel

/**
 * The write side of an iroh socket: writes are queued without waiting and sent in order.
 */
internal class ByteWriter {
  /**
   * Capacity is unlimited, so trySend on an open channel always succeeds and write never blocks.
   */
  private val queue = Channel<ByteArray>(Channel.UNLIMITED)

  /** Queues bytes; after [close] they are dropped. */
  fun write(bytes: ByteArray) {
    queue.trySend(bytes)
  }

  /** No more writes; those queued are still sent. */
  fun close() {
    queue.close()
  }

  /** Sends every queued write to [send] until closed. */
  suspend fun drainTo(send: SendStream) {
    // Returns once the channel is closed and empty; if writeAll throws, the drain ends with that
    // exception.
    for (bytes in queue) send.writeAll(bytes)
  }
}
