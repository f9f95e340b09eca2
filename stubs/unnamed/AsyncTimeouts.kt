// Stand-ins for Okio's async timeouts (invented names here): nodes that time out, queued in a heap
// by when they do, and the daemon watchdog thread that times them out.
package unnamed

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** A timeout that can be queued; timedOut runs onTimeout. */
class TimeoutNode {
  @JvmField var timeoutAt = 0L
  @JvmField var deadline = 0L

  /** Where the node is in the queue's heap; 0 when it is not queued. */
  @JvmField var heapIndex = 0

  /** 2 once it has timed out. */
  @JvmField var state = 0
  @JvmField var onTimeout: Runnable? = null

  fun deadlineNanoTime(): Long = deadline

  fun timedOut() {
    onTimeout?.run()
  }

  companion object {
    /** Guards the queue; condition wakes the watchdog. */
    @JvmField val lock = ReentrantLock()
    @JvmField val condition = lock.newCondition()
    @JvmField val queue = TimeoutHeap()

    /** The watchdog's marker while one runs. */
    @JvmField var head: TimeoutNode? = null
    @JvmField val idleTimeoutMillis = 60_000L
    @JvmField val idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)
  }
}

/** A binary min-heap of nodes by timeoutAt, held from index 1 to size. */
class TimeoutHeap {
  @JvmField var size = 0
  @JvmField var items = arrayOfNulls<TimeoutNode>(8)

  /** Puts node at index, a free slot, and moves it up to its place. */
  fun place(index: Int, node: TimeoutNode) {
    var i = index
    while (i > 1 && items[i / 2]!!.timeoutAt > node.timeoutAt) {
      set(i, items[i / 2]!!)
      i /= 2
    }
    set(i, node)
  }

  fun remove(node: TimeoutNode) {
    val last = items[size]!!
    items[size--] = null
    var i = node.heapIndex
    node.heapIndex = 0
    if (last === node) return
    while (true) {
      var child = i * 2
      if (child > size) break
      if (child < size && items[child + 1]!!.timeoutAt < items[child]!!.timeoutAt) child++
      if (items[child]!!.timeoutAt >= last.timeoutAt) break
      set(i, items[child]!!)
      i = child
    }
    place(i, last)
  }

  private fun set(index: Int, node: TimeoutNode) {
    items[index] = node
    node.heapIndex = index
  }
}

/** Times nodes out as they expire; stops once the queue has stayed empty for the idle timeout. */
class WatchdogThread(name: String) : Thread(name) {
  /**
   * This thread is never made a daemon here, unlike Okio's watchdog, which is one, so it does not
   * keep the process alive.
   */
  override fun run() {
    while (true) {
      val node = TimeoutNode.lock.withLock {
        val expired = MultiRoleObject.awaitTimeout()
        if (expired === TimeoutNode.head) {
          TimeoutNode.head = null
          return
        }
        expired
      }
      node?.timedOut()
    }
  }
}
