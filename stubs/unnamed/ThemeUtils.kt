// Stand-in: reads colours from the theme of a view.
package unnamed

import android.util.TypedValue
import android.view.View

object ThemeUtils {
  /** The colour the view's theme sets for attr; fails when the theme does not set it. */
  @JvmStatic fun resolveColor(view: View, attr: Int): Int {
    val value = TypedValue()
    require(view.context.theme.resolveAttribute(attr, value, true)) { "The theme sets no colour for attribute $attr" }
    return if (value.resourceId != 0) view.context.getColor(value.resourceId) else value.data
  }
}
