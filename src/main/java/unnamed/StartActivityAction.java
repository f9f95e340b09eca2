package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity from the given context when run (the restart, posted to the main thread).
 */
public final class StartActivityAction implements Runnable {
    public final Context context;
    public final Intent intent;

    public StartActivityAction(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Starting from a context that is not an activity requires FLAG_ACTIVITY_NEW_TASK on the
        // intent, which the caller must set.
        this.context.startActivity(this.intent);
    }
}
