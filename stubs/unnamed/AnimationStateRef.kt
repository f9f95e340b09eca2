// Stand-in: the work a lifecycle-bound coroutine runs; it may wait at
// ObserverState.awaitResumed while the lifecycle is stopped.
package unnamed

interface AnimationStateRef {
  suspend fun run(state: ObserverState)
}
