// Stand-in for a Compose lambda class known by its index (invented name here).
package unnamed

class IndexedLambda(@JvmField val index: Int)
