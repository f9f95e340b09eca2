// Stand-in for a Compose keyframe entry (invented name here): a value and the easing that leads
// away from it.
package unnamed

import androidx.compose.animation.core.Easing

class ValueEntry(@JvmField val value: Float?, @JvmField var easing: Easing)
