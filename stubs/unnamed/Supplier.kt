// Stand-in for a library's group of small deferred computations chosen by kind; kind 5 gives the
// classifier of a state holder's argument.
package unnamed

class Supplier(private val kind: Int, private val target: Any) : Function0<Any?> {
  override fun invoke(): Any? = when (kind) {
    5 -> (target as StateHolder).getState().classifier()
    else -> throw IllegalArgumentException("Unknown kind $kind")
  }
}
