// Stand-in: a view whose visibility an animation changes.
package unnamed

import android.view.View

class AnimatedView(@JvmField val view: View)
