// Stand-in for the pointer input that a path modifier follows (invented name here).
package unnamed

class PathSource
