// Stand-ins for Compose's composer as the merged lambdas and MultiRoleObject drive it (invented names
// here), built on ComposerImpl: whether a restartable group's content runs or is skipped, whether
// a value changed since the group last ran, and the scope that keeps a group's restart block.
package unnamed

/** What a composable function is called with. */
interface ComposeContext

/** A composition scope. */
interface ComposeScope

open class ComposeScopeImpl : ComposerImpl(), ComposeScope, ComposeContext {
  /** True while recomposing groups whose inputs did not change. */
  @JvmField var skipping = false

  /** The keys of the groups whose content was skipped, so kept from the last composition. */
  @JvmField val skippedGroups = ArrayList<Int>()

  /** Whether a group's content runs: when its parameters changed or the composer is not skipping. */
  @Suppress("UNUSED_PARAMETER")
  fun shouldRun(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

  /** Skips the rest of the current group. */
  fun skipRest() {
    skippedGroups.add(open.last())
  }
}

class ComposeRecorder : ComposeScopeImpl() {
  private val seen = HashMap<Int, Any?>()

  fun startGroup(key: Int) {
    startRestartGroup(key)
  }

  /** Whether value differs from what the current group saw last time (true the first time). */
  fun changed(value: Any?): Boolean {
    // One value is kept per group key, so a second changed call in a group compares with the
    // first; Compose keeps one slot per call.
    val key = open.last()
    val first = !seen.containsKey(key)
    return seen.put(key, value) != value || first
  }

  fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldRun(flags, parametersChanged)

  fun skipGroup() = skipRest()

  /** Ends the group; recomposing it runs the returned scope's updateBlock. */
  fun endGroup(): RestartScope {
    val scope = RestartScope()
    endRestartGroup({ composer: Any?, force: Any? -> scope.updateBlock?.invoke(composer, force) })
    return scope
  }
}

class RestartScope {
  @JvmField var updateBlock: Function2<Any?, Any?, Any?>? = null
}

/** A composable lambda: called with the composer and its changed flags. */
fun interface ComposableBlock : Function2<Any?, Any?, Any?>

/** Composes a group again (kind 3: a MultiRoleObject's content with its block) with its changed flags and the force bit. */
class RestartCallback(private val changed: Int, @JvmField val kind: Int, private val owner: Any, private val block: Any) : Function2<Any?, Any?, Any?> {
  override fun invoke(composer: Any?, force: Any?): Any? = (owner as MultiRoleObject).render(block as ComposableBlock, composer as ComposeContext, changed or 1)
}
