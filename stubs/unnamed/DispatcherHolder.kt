// Stand-in: the shared coroutine dispatchers.
package unnamed

import kotlinx.coroutines.Dispatchers

object DispatcherHolder {
  /** For blocking file and network work. */
  @JvmField val IO = Dispatcher(Dispatchers.IO)
}
