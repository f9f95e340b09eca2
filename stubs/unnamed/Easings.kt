// Stand-in for Compose's default easing (invented name here).
package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

object Easings {
  @JvmField val DEFAULT: Easing = FastOutSlowInEasing
}
