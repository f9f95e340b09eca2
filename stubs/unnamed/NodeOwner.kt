// Stand-in for the Compose layout node that modifier nodes are attached to (invented name here):
// its density, layout direction and measured size (an int pair packed as in SizeUtils), the
// scope its nodes launch work in, and a count of the redraws asked of it.
package unnamed

import kotlin.coroutines.CoroutineContext

class NodeOwner(
  @JvmField val density: Density,
  @JvmField val layoutDirection: Direction,
  @JvmField val context: CoroutineContext,
) {
  @JvmField var size: Long = 0L
  @JvmField var drawRequests: Int = 0

  fun invalidateDraw() {
    drawRequests++
  }
}
