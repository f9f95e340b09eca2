// Stand-in for the queue of Compose scroll requests: posting a request marks the one before it as
// having a newer request waiting.
package unnamed

import kotlinx.coroutines.channels.Channel

class ScrollRequestQueue {
  val requests = Channel<ScrollRequest>(Channel.UNLIMITED)
  private var last: ScrollRequest? = null

  fun post(request: ScrollRequest) {
    synchronized(this) {
      last?.hasNewerRequest = true
      last = request
    }
    requests.trySend(request)
  }
}
