/*
 * Forwards every checked-state change of a CompoundButton, with the same view and state, to
 * ReactSwitchManager.onCheckedChanged.
 */
package unnamed;

import android.widget.CompoundButton;

import com.facebook.react.views.switchview.ReactSwitchManager;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        ReactSwitchManager.onCheckedChanged(view, isChecked);
    }
}
