// Stand-in for androidx's AbsSavedState (invented name here): a view's saved state that carries
// its parent's; EMPTY_STATE stands for none.
package unnamed

import android.os.Parcel
import android.os.Parcelable

open class ViewSavedState : Parcelable {
  @JvmField val superState: Parcelable?

  private constructor() {
    superState = null
  }

  /**
   * Keeps EMPTY_STATE as given, where androidx stores null.
   */
  constructor(superState: Parcelable) {
    this.superState = superState
  }

  constructor(source: Parcel, loader: ClassLoader?) {
    superState = source.readParcelable(loader) ?: EMPTY_STATE
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(if (superState === EMPTY_STATE) null else superState, flags)
  }

  companion object {
    @JvmField val EMPTY_STATE: ViewSavedState = object : ViewSavedState() {}
    @JvmField val CREATOR: Parcelable.Creator<*> = StateCreator(1)
  }
}
