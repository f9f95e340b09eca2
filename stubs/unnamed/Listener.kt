// Stand-in: a listener base that library code extends under an invented name (Fresco's base
// consumer): complete, error and progress reach the onX hooks until it has finished.
package unnamed

abstract class Listener {
  private var finished = false

  fun complete() {
    if (finished) return
    finished = true
    // Fresco catches what the hooks throw; this stub lets it through.
    onComplete()
  }

  fun error(error: Throwable) {
    if (finished) return
    finished = true
    onError(error)
  }

  fun progress(progress: Float) {
    if (!finished) onProgress(progress)
  }

  protected abstract fun onComplete()

  protected abstract fun onError(error: Throwable)

  protected abstract fun onProgress(progress: Float)
}
