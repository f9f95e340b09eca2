// Stand-in: an element that hosts state.
package unnamed

open class HostElement
