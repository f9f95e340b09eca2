// Stand-in: the text field layout around an end icon view.
package unnamed

import android.widget.ImageView

class TextInputHost(@JvmField val endIcon: ImageView) {
  /** Shows the delegate's drawable, description, click action and checked state on the icon. */
  fun refreshEndIcon(delegate: dr1) {
    endIcon.setImageResource(delegate.d())
    endIcon.contentDescription = endIcon.context.getString(delegate.c())
    endIcon.setOnClickListener(delegate.f())
    endIcon.isActivated = delegate.j() && delegate.k()
  }
}
