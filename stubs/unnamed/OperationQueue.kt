// Stand-in: runs queued operations one at a time, in the order they were queued; an
// operation queued while another runs waits for it.
package unnamed

class OperationQueue {
  private val pending = ArrayDeque<Runnable>()
  private var running = false

  fun enqueue(operation: Runnable) {
    pending.addLast(operation)
    if (running) return
    running = true
    try {
      while (true) (pending.removeFirstOrNull() ?: break).run()
    } finally {
      running = false
    }
  }
}
