// Stand-in for protobuf-lite's small sorted map of extension fields: the first entries in a sorted
// array list, the rest in sorted overflow maps; made read-only once the message is immutable.
package unnamed

import java.util.TreeMap

class FieldMap(@JvmField val maxArraySize: Int) : AbstractMap<Any?, Any?>() {
  /** Entries kept in the array part, sorted by key. */
  @JvmField var entryList: MutableList<MutableMap.MutableEntry<Any?, Any?>> = ArrayList(maxArraySize)
  @JvmField var overflowEntries: MutableMap<Any?, Any?> = TreeMap()
  @JvmField var overflowEntriesDescending: MutableMap<Any?, Any?> = TreeMap<Any?, Any?>(java.util.Collections.reverseOrder())
  /**
   * Setting this locks nothing here; protobuf's makeImmutable wraps the overflow maps read-only.
   */
  @JvmField var immutable: Boolean = false

  fun getEntryAt(index: Int): MutableMap.MutableEntry<Any?, Any?> = entryList[index]

  fun getOverflowEntries(): Iterable<MutableMap.MutableEntry<Any?, Any?>> = overflowEntries.entries

  override val entries: Set<Map.Entry<Any?, Any?>>
    get() = LinkedHashSet<Map.Entry<Any?, Any?>>(entryList).apply { addAll(overflowEntries.entries) }
}
