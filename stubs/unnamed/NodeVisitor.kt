// Stand-in: visits nodes.
package unnamed

fun interface NodeVisitor {
  fun visit(node: VisitableNode)
}
