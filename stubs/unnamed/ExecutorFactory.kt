// Stand-in for a Compose default-value lambda (invented name here; 20 is the only kind the
// fragments use): no background executor unless one is provided.
package unnamed

class ExecutorFactory(@JvmField val kind: Int) : ActionCallback {
  override fun invoke(): Any? = null
}
