// Stand-in for a Material view's saved state (invented name here): the state it carries is its
// parent's (see ViewSavedState).
package unnamed

import android.os.Parcel
import android.os.Parcelable

class NavigationSavedState(source: Parcel, loader: ClassLoader?) : ViewSavedState(source, loader) {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<*> = StateCreator(5)
  }
}
