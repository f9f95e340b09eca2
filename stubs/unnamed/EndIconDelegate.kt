// Stand-in: the end icon of a text field (for example a password toggle): its drawable,
// description and click action, set up and torn down with the field; refreshIconState shows its
// state on the icon.
package unnamed

import android.view.View
import android.widget.EditText

abstract class EndIconDelegate(@JvmField val host: TextInputHost) {
  /** String resource of the icon's content description. */
  abstract fun getIconContentDescriptionResId(): Int

  /** Drawable resource of the icon. */
  abstract fun getIconDrawableResId(): Int

  /** What a click on the icon does. */
  abstract fun getOnIconClickListener(): View.OnClickListener

  /** Whether the icon can be checked. */
  abstract fun isIconCheckable(): Boolean

  /** Whether the icon is checked now. */
  abstract fun isIconChecked(): Boolean

  /** The field's text changed. */
  abstract fun afterEditTextChanged()

  /** The field was attached. */
  abstract fun onEditTextAttached(editText: EditText)

  /** Sets the field up for this icon. */
  abstract fun setUp()

  /** Undoes what this icon did to the field. */
  abstract fun tearDown()

  fun refreshIconState() {
    host.refreshEndIcon(this)
  }
}
