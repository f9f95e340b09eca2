// Stand-in for AndroidX Fragment's result plumbing (invented names here): an activity hosting
// fragments, its fragment coordinator with the requests it launched and the fragments it holds,
// an activity result, and the callbacks results and lifecycle events reach.
package unnamed

import android.app.Activity
import android.content.Intent

/** Told the result of an activity launched for a result. */
interface ResultCallback {
  fun onActivityResult(activityResult: Any?)
}

/** Told when an observed thing is attached, updated or detached. */
interface EventObserver {
  fun onAttached(event: Any?)

  fun onUpdated(event: Any?)

  fun onDetached(event: Any?)
}

open class HostActivity : Activity() {
  @JvmField val fragments = FragmentCoordinator()
}

class FragmentCoordinator {
  /** The requests fragments launched for a result, the latest last. */
  @JvmField val launchedFragments = java.util.ArrayDeque<LaunchedFragmentRecord>()
  @JvmField val fragmentStore = FragmentStore()
  @JvmField var stateSaved = false

  /** Something arrived after the state was saved, so fragment changes are allowed again. */
  fun noteStateNotSaved() {
    stateSaved = false
  }
}

class FragmentStore {
  @JvmField val active = ArrayList<HostFragment>()

  /**
   * Only top-level fragments are searched here; AndroidX also looks inside each fragment's child
   * fragments.
   */
  fun findByWho(who: String): HostFragment? = active.firstOrNull { it.who == who }
}

class LaunchedFragmentRecord(@JvmField val who: String, @JvmField val requestCode: Int)

class ActivityOutcome(@JvmField val resultCode: Int, @JvmField val data: Intent?)
