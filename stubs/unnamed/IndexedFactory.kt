// Stand-in for the library's shared element that stands for "no source": descriptors created by
// the library itself (such as clone) and value parameters copied from another declaration use it.
package unnamed

class IndexedFactory(@JvmField val index: Int) : SharedRegistry, SourceElement {
  override fun toString(): String = "NO_SOURCE"
}
