// Stand-in: work to run.
package unnamed

fun interface Task {
  fun run()
}
