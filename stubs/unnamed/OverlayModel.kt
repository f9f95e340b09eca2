// Stand-in: the colour laid over a shape's fill in each drawable state (pressed, focused...).
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color

class OverlayModel(private val colors: ColorStateList) {
  fun colorFor(state: IntArray): Int = colors.getColorForState(state, Color.TRANSPARENT)
}
