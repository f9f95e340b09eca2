// Stand-in: one running window insets animation.
package unnamed

import android.view.WindowInsetsAnimation

class InsetsAnimation(@JvmField val animation: WindowInsetsAnimation)
