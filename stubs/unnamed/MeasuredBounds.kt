// Stand-in for bounds a measurement gave (invented name here).
package unnamed

import android.graphics.Rect

class MeasuredBounds(@JvmField val bounds: Rect)
