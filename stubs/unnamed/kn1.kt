// Stand-in for Compose's easings known here by an R8 name: d is linear.
package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

object kn1 {
  @JvmField val d: Easing = LinearEasing
}
