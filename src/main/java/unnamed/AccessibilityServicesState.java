/*
 * Mirrors two accessibility flags into observable state. Both start false, and each services-state
 * callback rereads touch exploration and overall accessibility from the manager and pushes the new
 * values in.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityServicesState implements AccessibilityManager.AccessibilityServicesStateChangeListener {
    public final ObservableState touchExplorationActive;
    public final ObservableState accessibilityEnabled;

    /**
     * The owner argument is not stored. Both states stay false until the first callback arrives.
     */
    public AccessibilityServicesState(AccessibilityUtils owner) {
        this.touchExplorationActive = StateFactory.create(Boolean.FALSE);
        this.accessibilityEnabled = StateFactory.create(Boolean.FALSE);
    }

    @Override
    public final void onAccessibilityServicesStateChanged(AccessibilityManager manager) {
        boolean value = AccessibilityUtils.isTouchExplorationActive(manager);
        this.touchExplorationActive.setValue(value);
        value = AccessibilityUtils.isAccessibilityEnabled(manager);
        this.accessibilityEnabled.setValue(value);
    }
}
