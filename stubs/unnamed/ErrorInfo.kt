// Stand-in: an error reported during an analysis.
package unnamed

open class ErrorInfo
