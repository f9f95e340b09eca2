// Stand-ins for what DelegatingCallback's kinds act on (invented names here): a pager's state made
// around its page-count callback, a holder of rendered content, the renderer whose source lists its
// items, and a receiver of an int.
package unnamed

class Placeholder(@JvmField val currentPage: Int, @JvmField val pageOffsetFraction: Float, @JvmField val pageCount: ActionCallback)

class ViewHolder(@JvmField val content: Any?)

class Renderer(@JvmField val source: List<*>)

fun interface Receiver {
  fun handle(value: Int)
}
