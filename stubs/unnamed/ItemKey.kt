// Stand-in: the key of an item.
package unnamed

open class ItemKey
