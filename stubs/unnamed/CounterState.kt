// Stand-in for a counter (invented name here).
package unnamed

class CounterState {
  @JvmField var count = 0

  fun increment(): Int = ++count
}
