// Stand-in: a base class that keeps a delegate and a value for it.
package unnamed

open class DelegatingBase(@JvmField val delegate: Delegate, @JvmField val value: Int)
