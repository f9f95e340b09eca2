// Stand-in for Compose's LayoutAwareModifierNode (invented name here): told when its node was
// measured and when it was placed again.
package unnamed

interface LayoutAwareNode {
  fun onMeasured()

  fun onLayoutChanged()
}
