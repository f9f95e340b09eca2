/*
 * Posts notifications under the caller's tag with id 0. A notification goes either straight to the
 * NotificationManager or, when its extras request a side channel, into a queue of a
 * SideChannelManager that is created lazily and shared through static state.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import java.util.HashSet;

public final class NotificationPoster {

    public static final Object notificationLock = new Object();
    public static final Object sideChannelLock = new Object();
    public static String groupKey;
    public static SideChannelManager sideChannelManager;
    public static HashSet enabledPackages = new HashSet<>();
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationPoster(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    public final void postNotification(String tag, Notification notification) {
        BaseBundle extras = notification.extras;
        // A notification without extras counts as one that does not use the side channel.
        if (extras == null || !extras.getBoolean("android.support.useSideChannel")) {
            this.notificationManager.notify(tag, 0, notification);
        } else {
            SideChannelRecord record = new SideChannelRecord(this.context.getPackageName(), tag, notification);
            // The shared manager is created at most once, under sideChannelLock. It is built from
            // the application context, so it does not keep a shorter-lived context alive.
            synchronized (sideChannelLock) {
                if (sideChannelManager == null) {
                    sideChannelManager = new SideChannelManager(this.context.getApplicationContext());
                }
                sideChannelManager.handler.obtainMessage(0, record).sendToTarget();
            }
            // After the record is queued, any notification already shown under this tag with id 0
            // is cancelled.
            this.notificationManager.cancel(tag, 0);
        }
    }
}
