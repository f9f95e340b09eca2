// Stand-in for Compose's snapshot read observation of draw nodes (invented name here): while a
// node's block runs, every state it reads is remembered; a later change of such a state tells
// the node once (DrawingNode.onCleared).
package unnamed

import java.util.WeakHashMap

object SnapshotReads {
  private val observing = ThreadLocal<DrawingNode?>()
  private val readers = WeakHashMap<MutableState, MutableSet<DrawingNode>>()

  @JvmStatic fun observe(node: DrawingNode, block: Producer) {
    val previous = observing.get()
    observing.set(node)
    try {
      block.invoke()
    } finally {
      observing.set(previous)
    }
  }

  @JvmStatic fun recordRead(state: MutableState) {
    val node = observing.get() ?: return
    synchronized(readers) { readers.getOrPut(state) { LinkedHashSet() }.add(node) }
  }

  @JvmStatic fun notifyWrite(state: MutableState) {
    val nodes = synchronized(readers) { readers.remove(state) } ?: return
    for (node in nodes) node.onCleared()
  }
}
