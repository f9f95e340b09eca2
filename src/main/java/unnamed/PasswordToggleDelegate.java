/*
 * Controls the end icon of a text input that shows or hides a password. The icon is a default eye
 * drawable unless a nonzero custom resource is given. Its checked state is read from the
 * EditText's transformation method, so password masking counts as unchecked. The state is
 * refreshed when the EditText is attached and after each edit, and a shared click handler is
 * returned as the click listener.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.elrania.R;

public final class PasswordToggleDelegate extends EndIconDelegate {
  public EditText editText;
  public int iconResId = R.drawable.design_password_eye;
  public final ButtonClickHandler clickListener =
      new ButtonClickHandler(8, this);

  public PasswordToggleDelegate(TextInputHost _textInputHost, int customEndIconResId) {
    super(_textInputHost);

    // Zero means no custom icon, so the default drawable is kept.
    if (customEndIconResId != 0) {
      iconResId = customEndIconResId;
    }
  }

  // Content description of the toggle icon.
  @Override
  public final int getIconContentDescriptionResId() {
    return R.string.password_toggle_content_description;
  }

  // Drawable of the toggle icon.
  @Override
  public final int getIconDrawableResId() {
    return iconResId;
  }

  @Override
  public final View.OnClickListener getOnIconClickListener() {
    return clickListener;
  }

  @Override
  public final boolean isIconCheckable() {
    return true;
  }

  // True while the password is shown as plain text.
  @Override
  public final boolean isIconChecked() {
    // With no EditText attached this returns true.
    return !(editText != null
        && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
  }

  @Override
  public final void afterEditTextChanged() {
    refreshIconState();
  }

  @Override
  public final void onEditTextAttached(EditText editText) {
    this.editText = editText;
    refreshIconState();
  }

  // Masks the text when the field has a password input type.
  @Override
  public final void setUp() {
    if (editText != null
        && (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public final void tearDown() {
    // Tear-down reapplies masking whenever an EditText is attached, whatever its input type.
    if (editText != null) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
}
