// Stand-in: hears the start, end and cancel of the animators it listens to.
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

abstract class AnimationCallback {
  open fun onStart() {}

  open fun onEnd() {}

  open fun onCancel() {}

  /** Passes the animator's start, end and cancel on to this callback. */
  fun listenTo(animator: Animator) {
    animator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) = onStart()

      override fun onAnimationEnd(animation: Animator) = onEnd()

      override fun onAnimationCancel(animation: Animator) = onCancel()
    })
  }
}
