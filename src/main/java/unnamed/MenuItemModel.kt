package unnamed

/**
 * One row of the editor's menus: its label, an optional icon name and shortcut hint, whether it
 * can be chosen and is checked, a submenu (children) or an arrow, and what choosing it does.
 */
class MenuItemModel(
  @JvmField val label: String,
  @JvmField val icon: String? = null,
  @JvmField val shortcut: String? = null,
  @JvmField val enabled: Boolean = true,
  @JvmField val checked: Boolean = false,
  @JvmField val children: List<MenuItemModel> = emptyList(),
  @JvmField val showsArrow: Boolean = false,
  @JvmField val action: ActionCallback,
)
