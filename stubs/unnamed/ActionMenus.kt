// Stand-in for AppCompat's action menu internals (invented names here): the menu's callbacks, the
// menu strip that hands item clicks to its listener, and the toolbar those clicks are forwarded to.
package unnamed

import android.view.MenuItem

/** A menu of action items. */
open class ActionMenu

/** Told when an item of the menu is chosen; true when it was handled. */
interface ActionMenuCallback {
  fun onItemSelected(menu: ActionMenu, item: MenuItem): Boolean
}

/** Told when the menu changes between its modes. */
interface MenuEventsCallback {
  fun onModeChange(menu: ActionMenu)
}

fun interface MenuItemClickListener {
  fun onMenuItemClick(item: MenuItem): Boolean
}

/** The strip that shows a menu's items; its listener gets their clicks. */
class ActionMenuStrip {
  @JvmField var itemClickListener: MenuItemClickListener? = null
}

/** A toolbar whose own listener gets the clicks of its menu's items. */
class ActionToolbar {
  @JvmField var onMenuItemClickListener: MenuItem.OnMenuItemClickListener? = null

  companion object {
    /** True when the toolbar's listener handled the click. */
    @JvmStatic fun dispatchItemClick(toolbar: ActionToolbar, item: MenuItem): Boolean =
      toolbar.onMenuItemClickListener?.onMenuItemClick(item) ?: false
  }
}

/** Forwards the clicks of a menu strip's items to its toolbar. */
class ToolbarClickForwarder(@JvmField val toolbar: ActionToolbar) : MenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem): Boolean = ActionToolbar.dispatchItemClick(toolbar, item)
}
