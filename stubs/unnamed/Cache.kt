// Stand-in for a Compose argument the fragments pass on unopened (invented name here): the
// content of a composable.
package unnamed


class Cache(@JvmField val content: Function2<*, *, *>)
