// Stand-in for Compose's Brush (invented name here): sets up a paint for a size (packed as in
// SizeUtils) and an alpha.
package unnamed

import android.graphics.Paint

abstract class Brush {
  abstract fun applyTo(size: Long, paint: Paint, alpha: Float)
}
