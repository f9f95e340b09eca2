// Stand-in: a node of a binary tree of byte pieces.
package unnamed

abstract class TreeNode
