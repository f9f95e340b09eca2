// Stand-in for androidx.core's notification side-channel manager: on its own thread it queues each
// record (message 0) for every side-channel listener service of an enabled package.
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

class SideChannelManager(private val context: Context) : Handler.Callback {
  private val thread = HandlerThread("NotificationManagerCompat").apply { start() }

  @JvmField val handler: Handler = Handler(thread.looper, this)

  /** Records waiting for each listener package, in arrival order. */
  @JvmField val pending: MutableMap<String, ArrayDeque<SideChannelRecord>> = HashMap()

  override fun handleMessage(msg: Message): Boolean {
    if (msg.what != 0) return false
    val record = msg.obj as SideChannelRecord
    val services = context.packageManager.queryIntentServices(Intent(ACTION_BIND_SIDE_CHANNEL), 0)
    synchronized(pending) {
      for (service in services) {
        val listener = service.serviceInfo?.packageName ?: continue
        // This stub only queues records; androidx also binds each listener service and delivers
        // them.
        if (listener in NotificationPoster.enabledPackages) pending.getOrPut(listener) { ArrayDeque() }.add(record)
      }
    }
    return true
  }

  companion object {
    const val ACTION_BIND_SIDE_CHANNEL = "android.support.BIND_NOTIFICATION_SIDE_CHANNEL"
  }
}
