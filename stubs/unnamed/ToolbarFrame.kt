// Stand-in for a Material app bar's parts (invented names here): a listener of the bar that
// Listenable ancestors keep, and the toolbar frame that is one.
package unnamed

import android.content.Context
import android.widget.FrameLayout

interface AppBarListener

open class ToolbarFrame(context: Context) : FrameLayout(context), AppBarListener
