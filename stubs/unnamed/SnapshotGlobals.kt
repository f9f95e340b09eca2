// Stand-in for the Compose runtime's global snapshot state (invented name here): the lock, the
// ids, the snapshot current on each thread, the global snapshot and the global writes made since
// it last advanced. Advancing hands those writes to the apply observers.
package unnamed


object SnapshotGlobals {
  @JvmField val GLOBAL_LOCK = Any()
  @JvmField val current = ThreadLocal<AbstractSnapshot?>()
  @JvmField var openIds: SnapshotIdSet = SnapshotIdSet.EMPTY
  @JvmField var writeCount: Long = 0L
  @JvmField val applyObservers = ArrayList<Function1<Set<Any>, *>>()
  private var nextId = 1L
  private val changed = LinkedHashSet<Any>()

  @JvmStatic var global: GlobalSnapshotImpl = GlobalSnapshotImpl(newId(), SnapshotIdSet.EMPTY, null, null)
    private set

  @JvmStatic fun newId(): Long = synchronized(GLOBAL_LOCK) { nextId++ }

  @JvmStatic fun runWithGlobalLock(block: Function0<*>): Any? = synchronized(GLOBAL_LOCK) { block.invoke() }

  @JvmStatic fun writeGlobal(state: MutableState, value: Any?) {
    synchronized(GLOBAL_LOCK) {
      state.globalValue = value
      state.lastWrite = ++writeCount
      changed.add(state)
    }
  }

  /** Replaces the global snapshot with a new one and hands the global writes to the observers. */
  @JvmStatic fun advanceGlobal() {
    val changes: Set<Any>
    val observers: List<Function1<Set<Any>, *>>
    synchronized(GLOBAL_LOCK) {
      changes = LinkedHashSet(changed)
      changed.clear()
      global = GlobalSnapshotImpl(newId(), openIds, null, null)
      observers = ArrayList(applyObservers)
    }
    if (changes.isNotEmpty()) for (observer in observers) observer.invoke(changes)
  }
}
