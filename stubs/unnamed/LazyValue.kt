// Stand-in for a widget-layout library's modifier chain (invented names here): its elements, the
// kinds that folds over a chain look for, and the chain that an element is appended to.
package unnamed

interface LazyValue

interface LinkNode : LazyValue

interface TextNode : LazyValue

interface BlockNode : LazyValue

interface RootNode : LazyValue

interface LeafNode : LazyValue

interface MarkNode : LazyValue

/** A chain of elements; map appends one and gives the longer chain. */
interface Mapper {
  fun map(element: LazyValue): Mapper
}
