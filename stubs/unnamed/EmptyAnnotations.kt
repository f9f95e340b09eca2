// Stand-in for Compose helpers (invented name here): asking a node's layout node to redraw.
package unnamed

object EmptyAnnotations {
  @JvmStatic fun invalidateDraw(node: ModifierNode) {
    node.owner?.invalidateDraw()
  }

  @JvmStatic fun invalidate(node: ModifierNode) {
    invalidateDraw(node)
  }
}
