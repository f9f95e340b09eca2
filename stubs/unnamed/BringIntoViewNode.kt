// Stand-in for Compose's BringIntoViewModifierNode (invented name here): brings the rectangle
// that the producer gives (in the coordinates' space) on screen.
package unnamed

import kotlin.coroutines.Continuation

interface BringIntoViewNode {
  fun bringIntoView(coordinates: LayoutCoordinates, producer: Producer, continuation: Continuation<*>?): Any?
}
