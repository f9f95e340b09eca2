// Stand-in for the queue of Compose scroll requests known here by its R8 name: posting a request
// marks the one before it as having a newer request waiting.
package unnamed

import kotlinx.coroutines.channels.Channel

class n36 {
  val requests = Channel<h84>(Channel.UNLIMITED)
  private var last: h84? = null

  fun post(request: h84) {
    synchronized(this) {
      last?.c = true
      last = request
    }
    requests.trySend(request)
  }
}
