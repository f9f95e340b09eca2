// Stand-in for the Compose lambda that builds a cached draw node's result (invented name here;
// 12 is the only kind the fragments use): it runs the node's onDraw block with the holder.
package unnamed

class DrawCacheProducer(private val node: CachedDrawNode, @JvmField val kind: Int, private val holder: DrawResultHolder) : Producer {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = (node.onDraw as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(holder)
}
