// Stand-in for Compose's traversable modifier node (invented name here): found in the node tree
// by its key.
package unnamed

interface ObserverModifierNode {
  fun getKey(): Any
}
