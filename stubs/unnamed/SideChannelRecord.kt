// Stand-in for androidx.core's notification side-channel task: one notification of one package
// under one tag, to hand to side-channel listeners.
package unnamed

import android.app.Notification

class SideChannelRecord(@JvmField val packageName: String, @JvmField val tag: String?, @JvmField val notification: Notification) {
  override fun toString(): String = "SideChannelRecord[package:$packageName, tag:$tag]"
}
