// Stand-ins for Compose's composition bookkeeping (invented names here): a recompose scope's token
// and the values it read with the token of each read, held in a scatter-map layout; which scopes
// read which values in a composition; and its derived states.
package unnamed

/**
 * An identity map from objects to ints, laid out as Compose's scatter maps are: eight one-byte slot
 * controls in each long of metadata (below 0x80 full, 0x80 empty, 0xFE deleted), the last group
 * one slot short, and one more group after it.
 */
class IdentitySet(private val groups: Int) {
  @JvmField val metadata = LongArray(groups + 1) { EMPTY_GROUP }
  @JvmField val keys = arrayOfNulls<Any>(groups * 8)
  @JvmField val ids = IntArray(groups * 8)

  fun add(key: Any, id: Int) {
    // The first free slot from index 0 takes the key, with no hash probe or check for a key
    // already present, unlike Compose's scatter maps.
    for (i in 0 until groups * 8 - 1) {
      if (control(i) >= 0x80) {
        keys[i] = key
        ids[i] = id
        setControl(i, System.identityHashCode(key) and 0x7F)
        return
      }
    }
    throw IllegalStateException("IdentitySet is full")
  }

  fun removeAt(index: Int) {
    keys[index] = null
    setControl(index, 0xFE)
  }

  private fun control(i: Int): Int = (metadata[i shr 3] ushr ((i and 7) shl 3)).toInt() and 0xFF

  private fun setControl(i: Int, value: Int) {
    val shift = (i and 7) shl 3
    metadata[i shr 3] = metadata[i shr 3] and (0xFFL shl shift).inv() or (value.toLong() shl shift)
  }

  private companion object {
    const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f80L
  }
}

/** Values, each with the scopes that read it; onRemoved forgets a value. */
class ObjectSet {
  @JvmField val entries = HashMap<Any?, MutableSet<Any?>>()

  fun contains(value: Any?): Boolean = entries.containsKey(value)

  fun onRemoved(value: Any?) {
    entries.remove(value)
  }
}

object ScopeMaps {
  /** Forgets that scope reads value. */
  @JvmStatic fun unbind(map: ObjectSet, value: Any?, scope: Any?) {
    val scopes = map.entries[value] ?: return
    scopes.remove(scope)
    if (scopes.isEmpty()) map.entries.remove(value)
  }

  @JvmStatic fun removeFrom(map: ObjectSet, value: Any?) = map.onRemoved(value)
}

/** A composition. */
interface Scope

/** A composition: which scopes read which values (registry), and its derived states (sink). */
class ScopeImpl(@JvmField val registry: ObjectSet, @JvmField val sink: ObjectSet) : Scope

/** A derived state: a value computed from other states. */
interface Subscriber

/** A recompose scope: its token (scopeId), the values it read with the token of each read (filter), and the derived states it depends on. */
class ScopeState(@JvmField var scopeId: Int, @JvmField var filter: IdentitySet?, @JvmField var removalListener: ObjectSet?)
