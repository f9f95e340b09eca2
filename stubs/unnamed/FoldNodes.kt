// Stand-ins for the Compose pieces that the merged lambdas of TwoArgumentLambda and MultiCallback
// take (invented names here): nodes of a modifier chain and marker nodes among them, the arrays a
// fold collects markers into, a scrollable list's content and orientation, a node whose value and
// listener a composition sets, and a label.
package unnamed

interface Node

interface Marker : Node

class Collector(@JvmField val scope: ChannelScope, size: Int) {
  @JvmField val values = arrayOfNulls<Any>(size)
  @JvmField val markers = arrayOfNulls<Marker>(size)
  @JvmField var index = 0
}

/** The receiver of a semantics lambda. */
interface ReceiverScope

class ScrollState(@JvmField val content: CharSequence, direction: ScrollDirection) {
  @JvmField val direction = MutableState(direction, StructuralEqualityPolicy)
}

class SnapshotNode {
  @JvmField var value: Any? = null
  @JvmField var listener: StateListener? = null
}

class Snapshot(@JvmField val record: Any?)

interface StateListener

class Label(private val text: String) {
  override fun toString(): String = text
}
