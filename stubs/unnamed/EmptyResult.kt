// Stand-in for Kotlin's shared empty list (invented name here).
package unnamed

/**
 * This is not Serializable, unlike Kotlin's EmptyList.
 */
object EmptyResult : AbstractList<Any?>(), RandomAccess {
  override val size: Int
    get() = 0

  override fun get(index: Int): Any? = throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")
}
