// Stand-in for Compose's Modifier.Node (invented name here): attached to a NodeOwner it gets a
// coroutine scope that detaching cancels; nodes it delegates to are attached and detached with it.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class ModifierNode {
  @JvmField var attached = false
  @JvmField var owner: NodeOwner? = null
  private val delegates = ArrayList<ModifierNode>()
  private var scope: CoroutineScope? = null

  open fun onAttach() {}

  open fun onDetach() {}

  open fun onReset() {}

  fun attach(owner: NodeOwner) {
    check(!attached) { "Node is already attached" }
    this.owner = owner
    scope = CoroutineScope(owner.context + Job(owner.context[Job]))
    attached = true
    for (node in delegates) node.attach(owner)
    onAttach()
  }

  fun detach() {
    check(attached) { "Node is not attached" }
    onDetach()
    for (node in delegates) node.detach()
    scope?.cancel()
    scope = null
    attached = false
    owner = null
  }

  fun reset() {
    onReset()
    for (node in delegates) node.reset()
  }

  /** The scope of the attached node; an unattached node has none. */
  fun nodeScope(): CoroutineScope = scope ?: throw IllegalStateException("Node is not attached")

  fun delegateNode(node: ModifierNode): ModifierNode {
    delegates.add(node)
    val owner = owner
    if (attached && owner != null) node.attach(owner)
    return node
  }
}
