// Stand-in for a Compose initializer lambda (invented name here; 10 is the only kind the
// fragments use): makes the shared state holder.
package unnamed


class SharedFactory(@JvmField val kind: Int) : Function0<Any?> {
  override fun invoke(): Any? = SharedStateHolder()
}
