// Stand-in for Compose's lazy layout item provider (invented names here): the items state, the
// factory of item handles and the content of one item.
package unnamed

/** What a lazy layout's item provider holds: its items as a state, its handle factory and scope. */
class ItemProviderState(
  @JvmField val itemsState: ObservableState,
  @JvmField val itemFactory: ItemHandleFactory,
  @JvmField val contentScope: Any?,
)

/** The items of a lazy layout and their keys' indexes. */
class ItemsSnapshot(@JvmField val items: List<*>, @JvmField val keyIndexMap: Map<*, Int>)

/** The content of the item at index. */
class ItemContent(@JvmField val index: Int, @JvmField val items: ItemsSnapshot) {
  fun item(): Any? = items.items[index]
}

/** An item's composable content under its key. */
class ItemHandle(@JvmField val key: Any?, @JvmField val scope: Any?, @JvmField val content: ItemContent)

/** Gives the item at an index its handle; the same key keeps the same handle while its item is the same. */
class ItemHandleFactory {
  private val handles = HashMap<Any?, ItemHandle>()

  fun obtain(index: Int, keyIndexMap: Map<*, Int>, scope: Any?, content: ItemContent): ItemHandle {
    val key = keyIndexMap.entries.firstOrNull { it.value == index }?.key ?: index
    val kept = handles[key]
    if (kept != null && kept.scope === scope && kept.content.item() == content.item()) return kept
    return ItemHandle(key, scope, content).also { handles[key] = it }
  }
}
