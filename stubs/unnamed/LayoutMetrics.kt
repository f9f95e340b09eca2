// Stand-in for Compose's lazy layout helpers (invented name here).
package unnamed

object LayoutMetrics {
  @JvmStatic fun viewportSize(info: LayoutInfo): Int = info.viewportEndOffset - info.viewportStartOffset
}
