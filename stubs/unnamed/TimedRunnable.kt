// Stand-in: a task with its start time.
package unnamed

abstract class TimedRunnable(@JvmField val startTimeMs: Long) : Runnable {
  override fun toString(): String = "Task[$startTimeMs] "
}
