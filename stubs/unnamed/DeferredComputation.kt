// Stand-in for a library's group of small deferred computations chosen by kind; kind 5 gives the
// destructuring variables that a copied parameter shares with the parameter it was copied from.
package unnamed

class DeferredComputation(private val kind: Int, private val target: Any) : ActionCallback {
  override fun invoke(): Any? = when (kind) {
    5 -> (target as CopyableParameter).holder.getValue()
    else -> throw IllegalArgumentException("Unknown kind $kind")
  }
}
