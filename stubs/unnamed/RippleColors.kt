// Stand-in: turns a button's ripple colours into the colour list a RippleDrawable takes.
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color

object RippleColors {
  /** The given colours, or transparent (no visible ripple) when there are none. */
  @JvmStatic fun fromColorStateList(colors: ColorStateList?): ColorStateList =
      colors ?: ColorStateList.valueOf(Color.TRANSPARENT)
}
