// Stand-in for a library's shared entry table (invented name here): entries and their count,
// changed together under LOCK.
package unnamed

object EntryRegistry {
  @JvmField val LOCK = Any()
  @JvmField val entries = ArrayList<Any?>()
  @JvmField var count = 0
}

/** The current value a library keeps for the running instance; cleared when it ends. */
object CurrentHolder {
  @JvmField var current: Any? = null
}

/** Spacing steps in dp: small and large are multiples of base. */
object SpacingSteps {
  @JvmField val base = 4f
  @JvmField val small = base * 2
  @JvmField val large = base * 6
}

/** A library's default size in dp. */
object Defaults {
  @JvmField val VALUE = 12f
}
