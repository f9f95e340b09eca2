// Stand-in: what is recorded for one view across a change (flags, pre and post info);
// entries come from a shared pool and go back to it when done.
package unnamed

import androidx.core.util.Pools

class NodeInfo {
  @JvmField var flags = 0
  @JvmField var preInfo: ChangeInfo? = null
  @JvmField var postInfo: ChangeInfo? = null

  companion object {
    @JvmField val pool = Pools.SimplePool<NodeInfo>(20)

    /** A pooled entry, or a new one when the pool is empty. */
    @JvmStatic fun obtain(): NodeInfo = pool.acquire() ?: NodeInfo()
  }
}
