// Stand-in for Compose's pointer input change (invented name here): the pointer input that a
// path modifier follows, with its current and previous uptime, position (packed offsets) and
// pressed state.
package unnamed

class PathSource(
  @JvmField val id: Long,
  @JvmField val uptime: Long,
  @JvmField val position: Long,
  @JvmField val down: Boolean,
  @JvmField val pressure: Float,
  @JvmField val previousUptime: Long,
  @JvmField val previousPosition: Long,
  @JvmField val previousDown: Boolean,
  @JvmField val type: Int,
  @JvmField val historical: List<*>?,
  @JvmField val scrollDelta: Long,
  @JvmField val originalPosition: Long,
  @JvmField val classification: Int,
  @JvmField val sourceFlags: Int,
)
