// Stand-in for the Compose shape that DrawCallback draws (invented name here): a rectangle with
// rounded corners of the given radius.
package unnamed

import android.graphics.Path
import android.graphics.RectF

class PaintBrush(@JvmField val cornerRadius: Float) {
  /** The outline for a size packed as in SizeUtils. */
  fun outline(size: Long): Path {
    val path = Path()
    path.addRoundRect(RectF(0f, 0f, SizeUtils.width(size), SizeUtils.height(size)), cornerRadius, cornerRadius, Path.Direction.CW)
    return path
  }
}
