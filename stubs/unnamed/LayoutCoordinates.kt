// Stand-in for Compose's LayoutCoordinates (invented name here): a node laid out at a position in
// its host view (an offset packed as in SizeUtils).
package unnamed

import android.view.View

class LayoutCoordinates(@JvmField val view: View, @JvmField var position: Long) {
  /** A local offset moved into screen coordinates. */
  fun localToScreen(local: Long): Long {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return SizeUtils.pack(
      SizeUtils.width(local) + SizeUtils.width(position) + location[0],
      SizeUtils.height(local) + SizeUtils.height(position) + location[1],
    )
  }
}
