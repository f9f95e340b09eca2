// Stand-in: the end icon of a text field (for example a password toggle): its drawable,
// description and click action, set up and torn down with the field; p shows its state on the icon.
package unnamed

import android.view.View
import android.widget.EditText

abstract class dr1(@JvmField val host: TextInputHost) {
  /** Content description of the icon. */
  abstract fun c(): Int

  /** Drawable of the icon. */
  abstract fun d(): Int

  abstract fun f(): View.OnClickListener

  /** Whether the icon can be checked. */
  abstract fun j(): Boolean

  /** Whether the icon is checked now. */
  abstract fun k(): Boolean

  /** The field's text changed. */
  abstract fun b()

  /** The field was attached. */
  abstract fun l(editText: EditText)

  /** Sets the field up for this icon. */
  abstract fun q()

  /** Undoes what this icon did to the field. */
  abstract fun r()

  fun p() {
    host.refreshEndIcon(this)
  }
}
