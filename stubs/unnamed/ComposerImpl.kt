// Stand-in for Compose's ComposerImpl (invented name here). It records composition as it runs:
// the keys of the groups started, the values each restartable group recorded, and each group's
// restart lambda; recompose runs the restart lambdas again with the force flag.
package unnamed


open class ComposerImpl : Composer() {
  @JvmField val groupKeys = ArrayList<Int>()
  @JvmField val slots = ArrayList<Any?>()
  protected val open = ArrayDeque<Int>()
  private val restartScopes = ArrayList<Function2<Any?, Any?, Any?>>()
  private val provided = HashMap<LocalKey, Any?>()

  override fun startReplaceGroup(key: Int) {
    groupKeys.add(key)
    open.addLast(key)
  }

  override fun end(isNode: Boolean) {
    check(open.isNotEmpty()) { "No group to end" }
    open.removeLast()
  }

  override fun startRestartGroup(key: Int): Composer {
    startReplaceGroup(key)
    return this
  }

  override fun record(vararg values: Any?) {
    slots.addAll(values)
  }

  @Suppress("UNCHECKED_CAST")
  override fun endRestartGroup(restart: Any) {
    end(false)
    restartScopes.add(restart as Function2<Any?, Any?, Any?>)
  }

  fun provide(key: LocalKey, value: Any?) {
    provided[key] = value
  }

  override fun consume(key: LocalKey): Any? = if (provided.containsKey(key)) provided[key] else key.defaultValue()

  fun recompose() {
    // Every kept restart lambda runs again, where Compose recomposes only invalidated scopes.
    val scopes = ArrayList(restartScopes)
    restartScopes.clear()
    groupKeys.clear()
    slots.clear()
    for (scope in scopes) scope.invoke(this, 1)
  }
}
