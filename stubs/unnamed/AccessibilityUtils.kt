// Stand-in for Compose's accessibility helpers (invented name here): what the accessibility
// manager says is on.
package unnamed

import android.view.accessibility.AccessibilityManager

class AccessibilityUtils {
  companion object {
    @JvmStatic fun isTouchExplorationActive(manager: AccessibilityManager): Boolean = manager.isTouchExplorationEnabled

    @JvmStatic fun isAccessibilityEnabled(manager: AccessibilityManager): Boolean = manager.isEnabled
  }
}
