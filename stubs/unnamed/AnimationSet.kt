// Stand-in: animators started together; `listener` hears when the first starts and when all
// have ended, through the callback passed to start.
package unnamed

import android.animation.Animator

class AnimationSet {
  @JvmField val animators = ArrayList<Animator>()
  @JvmField var listener: Callbacks? = null
  @JvmField var running = false

  fun start(callback: AnimationCallback) {
    if (running) return
    running = true
    for (animator in animators) {
      callback.listenTo(animator)
      animator.start()
    }
  }
}
