// Stand-in: the lower and upper insets an insets animation moves between.
package unnamed

import android.graphics.Insets

class AnimationBounds(@JvmField val lower: Insets, @JvmField val upper: Insets)
