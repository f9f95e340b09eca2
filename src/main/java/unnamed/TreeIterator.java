/*
 * Walks the leaves of a binary tree from left to right. The stack holds branches whose right
 * subtrees have not yet been visited.
 */
package unnamed;

import java.util.Iterator;
import java.util.Stack;

public final class TreeIterator implements Iterator {
  public final Stack pending = new Stack();
  public TreeLeaf nextLeaf;

  public TreeIterator(TreeNode root) {
    // Descends the left spine, so the first leaf is the leftmost one. A null root leaves nextLeaf
    // null, and hasNext is then false.
    TreeNode node = root;
    while(node instanceof TreeBranch) {
      TreeBranch b = (TreeBranch) node;
      pending.push(b);
      node = b.left;
    }
    nextLeaf = (TreeLeaf) node;
  }

  @Override
  public TreeLeaf next() {
    if (nextLeaf != null) {
      TreeLeaf result = nextLeaf;

      // Find the next non-empty leaf.
      nextLeaf = null;
      while(!pending.isEmpty()) {
        // Pops the nearest unvisited right subtree and descends its left spine. Leaves whose data
        // array is empty are skipped.
        TreeBranch b = (TreeBranch) pending.pop();
        TreeNode node = b.right;
        while(node instanceof TreeBranch) {
          TreeBranch bx = (TreeBranch) node;
          pending.push(bx);
          node = bx.left;
        }
        TreeLeaf n = (TreeLeaf) node;
        if (n.data.length != 0) {
          nextLeaf = n;
          break;
        }
      }
      
      return result;
    }

    // Throws when the iteration is exhausted, so the null return is never reached.
    Unreachable.throwNoSuchElement();
    return null;
  }

  @Override
  public boolean hasNext() {
    return (nextLeaf != null);
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }
}
