// Stand-in for a Compose helper known here by its R8 name: reports a value outside its range
// to the log, so the caller can keep the value.
package unnamed

import android.util.Log

object gy2 {
  @JvmStatic fun a(message: String) {
    Log.w("Compose", message)
  }
}
