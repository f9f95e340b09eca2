// Stand-in: an effect run for one fragment operation.
package unnamed

abstract class OperationEffect(@JvmField val operation: Any)
