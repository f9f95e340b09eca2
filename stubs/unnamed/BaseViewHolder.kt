// Stand-in: holds the root view of one list item.
package unnamed

import android.view.View

open class BaseViewHolder(@JvmField val itemView: View)
