// Stand-in: a loaded animation: a view Animation or an Animator.
package unnamed

import android.animation.Animator
import android.view.animation.Animation

class AnimationOrAnimator private constructor(@JvmField val animation: Animation?, @JvmField val animator: Animator?) {
  constructor(animation: Animation) : this(animation, null)

  constructor(animator: Animator) : this(null, animator)
}
