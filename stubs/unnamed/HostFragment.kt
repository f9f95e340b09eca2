// Stand-in: a fragment as its animations and activity results see it: its root view, animation
// settings and id.
package unnamed

import android.animation.Animator
import android.view.ViewGroup

open class HostFragment {
  @JvmField var rootView: ViewGroup? = null
  @JvmField var animationInfo: FragmentAnimInfo? = null

  /** The fragment's unique id, by which results find it. */
  @JvmField val who: String = java.util.UUID.randomUUID().toString()

  fun setAnimations(enter: Int, exit: Int, altEnter: Int, altExit: Int) {
    if (animationInfo == null && enter == 0 && exit == 0 && altEnter == 0 && altExit == 0) return
    val info = animationInfo ?: FragmentAnimInfo().also { animationInfo = it }
    info.enterAnimRes = enter
    info.exitAnimRes = exit
    info.altEnterAnimRes = altEnter
    info.altExitAnimRes = altExit
  }

  /** The fragment's own animator for entering (or, when alt, for the pop variant); null uses the resources. */
  open fun createAnimator(alt: Boolean): Animator? = null

  /** A result of an activity that the fragment started; a fragment that wants it overrides this. */
  open fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
  }
}
