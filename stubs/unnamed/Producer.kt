// Stand-in: produces a value each time it is invoked.
package unnamed

interface Producer : Function0<Any?>
