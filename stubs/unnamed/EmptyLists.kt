// Stand-in for Kotlin's shared empty list that library code names under an invented name.
package unnamed

import java.io.Serializable

/**
 * There is no readResolve, so deserializing makes a second instance; Kotlin's EmptyList resolves
 * back to its single one.
 */
object EmptyLists : AbstractList<Nothing>(), RandomAccess, Serializable {
  @JvmField val EMPTY: EmptyLists = this

  override val size: Int get() = 0

  override fun get(index: Int): Nothing = throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")
}
