// Stand-in for the image library's shared closeable reference and its frame cache interface,
// known here by invented names: a value shared by a use count and released when the last
// reference to it closes.
package unnamed

class SharedRef private constructor(private val shared: Shared) {
  private class Shared(val value: Any, val release: (Any) -> Unit) {
    var count = 1
  }

  private var open = true

  constructor(value: Any, release: (Any) -> Unit) : this(Shared(value, release))

  /** The shared value; fails once this reference is closed. */
  fun get(): Any = synchronized(shared) {
    check(open) { "Reference is closed" }
    shared.value
  }

  /** A new reference to the same value, to be closed on its own. */
  fun cloneRef(): SharedRef = synchronized(shared) {
    check(open) { "Reference is closed" }
    shared.count++
    SharedRef(shared)
  }

  /**
   * Private here, unlike the image library, where close is public; only closeSafely reaches it.
   */
  private fun close() {
    synchronized(shared) {
      if (!open) return
      open = false
      if (--shared.count == 0) shared.release(shared.value)
    }
  }

  companion object {
    @JvmStatic fun closeSafely(ref: SharedRef?) {
      ref?.close()
    }

    @JvmStatic fun isValid(ref: SharedRef?): Boolean = ref != null && synchronized(ref.shared) { ref.open }

    @JvmStatic fun cloneOrNull(ref: SharedRef?): SharedRef? = if (isValid(ref)) ref!!.cloneRef() else null
  }
}

/** Keeps decoded frames of an animation by index; taken references belong to the caller. */
interface FrameCache {
  fun matchesIndex(index: Int): Boolean
  fun clear()
  fun onSet(index: Int, ref: SharedRef)
  fun replace(index: Int, ref: SharedRef)
  fun peek(): SharedRef?
  fun take(): SharedRef?
  fun takeIfMatches(index: Int): SharedRef?
}
