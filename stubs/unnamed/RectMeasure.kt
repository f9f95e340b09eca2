// Stand-in for a size resolved against a rectangle's bounds (invented name here).
package unnamed

import android.graphics.RectF

interface RectMeasure {
  fun getSize(bounds: RectF): Float
}
