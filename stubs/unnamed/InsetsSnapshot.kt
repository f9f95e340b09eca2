// Stand-in: the window insets handed to an insets animation callback.
package unnamed

import android.view.WindowInsets

class InsetsSnapshot(@JvmField val insets: WindowInsets)
