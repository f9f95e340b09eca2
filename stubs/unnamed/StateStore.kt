// Stand-in for a store of values by key (invented name here).
package unnamed

class StateStore {
  private val values = HashMap<Any, Any?>()

  fun get(key: Any): Any? = values[key]

  fun put(key: Any, value: Any?) {
    values[key] = value
  }
}
