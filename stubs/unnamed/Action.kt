// Stand-in: an action passed to library callbacks.
package unnamed

abstract class Action
