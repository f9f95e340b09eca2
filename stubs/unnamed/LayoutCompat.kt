// Stand-in for Compose's layout helpers (invented name here): a rectangle per thread for
// measuring.
package unnamed

import android.graphics.Rect

object LayoutCompat {
  @JvmField val sharedCache: ThreadLocal<Rect> = ThreadLocal.withInitial { Rect() }
}
