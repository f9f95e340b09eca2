// Stand-in for Compose's text context menu component (invented name here): identified by its key.
package unnamed

abstract class ContextMenuEntry(@JvmField val key: Any?)
