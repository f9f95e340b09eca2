// Stand-in: describes a node of an analysis.
package unnamed

open class NodeSpec
