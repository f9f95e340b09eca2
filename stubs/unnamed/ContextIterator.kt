// Stand-ins for mapping a sequence in a React context (invented names here): the iterator hands
// each source element through the mapper with the context.
package unnamed

import com.facebook.react.bridge.ReactApplicationContext

fun interface ContextMapper {
  fun map(context: ReactApplicationContext, item: Any?): Any?
}

class ContextIterator(private val source: Iterator<*>, private val mapper: ContextMapper, private val context: ReactApplicationContext) : Iterator<Any?> {
  override fun hasNext() = source.hasNext()

  override fun next(): Any? = mapper.map(context, source.next())
}
