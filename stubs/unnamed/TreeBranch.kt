// Stand-in: an inner node of a tree of byte pieces: the bytes of left, then those of right.
package unnamed

class TreeBranch(@JvmField val left: TreeNode, @JvmField val right: TreeNode) : TreeNode()
