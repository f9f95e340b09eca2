// Stand-in for Kotlin reflection's memoizing function with nullable values.
package unnamed

class CachedResolver(private val compute: Function1<Any?, Any?>) {
  private val values = HashMap<Any?, Any?>()

  @Synchronized fun invoke(key: Any?): Any? {
    if (values.containsKey(key)) return values[key]
    val value = compute.invoke(key)
    values[key] = value
    return value
  }
}
