// Stand-in: a node that a visitor can visit, or apply.
package unnamed

abstract class VisitableNode {
  abstract fun accept(visitor: NodeVisitor)

  abstract fun apply(visitor: NodeVisitor)
}
