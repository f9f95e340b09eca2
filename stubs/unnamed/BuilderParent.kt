// Stand-in for protobuf's parent of a nested builder: it is told when the nested builder changes.
package unnamed

interface BuilderParent {
  fun markDirty()
}
