// Stand-in: the stroke of a shape drawable, written directly by its owner.
package unnamed

import android.content.res.ColorStateList

class ShapeState {
  @JvmField var strokeWidth = 0f
  @JvmField var strokeColor: ColorStateList? = null
}
