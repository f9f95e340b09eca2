// Stand-in: a value carried by a wrapper.
package unnamed

open class WrappedValue
