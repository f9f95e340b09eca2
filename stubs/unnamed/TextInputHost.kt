// Stand-in: the text field layout around an end icon view.
package unnamed

import android.widget.ImageView

class TextInputHost(@JvmField val endIcon: ImageView) {
  /** Shows the delegate's drawable, description, click action and checked state on the icon. */
  fun refreshEndIcon(delegate: EndIconDelegate) {
    endIcon.setImageResource(delegate.getIconDrawableResId())
    endIcon.contentDescription = endIcon.context.getString(delegate.getIconContentDescriptionResId())
    endIcon.setOnClickListener(delegate.getOnIconClickListener())
    endIcon.isActivated = delegate.isIconCheckable() && delegate.isIconChecked()
  }
}
