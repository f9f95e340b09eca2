// Stand-in for the upstream a flow node collects from: it runs collector with the sink its values
// go to and returns the suspension marker while the collection is suspended.
package unnamed

interface Upstream {
  fun collect(collector: suspend (Any?) -> Unit, source: FlowWrapper): Any?
}
