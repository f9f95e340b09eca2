// Stand-in: a leaf of a tree of byte pieces.
package unnamed

class TreeLeaf(@JvmField val data: ByteArray) : TreeNode()
