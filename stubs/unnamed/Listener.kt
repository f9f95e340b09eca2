// Stand-in: a listener base that library code extends under an invented name.
package unnamed

abstract class Listener
