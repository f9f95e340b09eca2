// Stand-in: one part of a source, with its key.
package unnamed

open class Part(@JvmField val key: String)
