// Stand-in: a node built during an analysis.
package unnamed

open class AnalysisNode
