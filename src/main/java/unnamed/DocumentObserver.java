package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import kotlin.jvm.functions.Function0;

/**
 * Watches a document tree and runs the given function on each change.
 */
public final class DocumentObserver extends ContentObserver {
    private final Function0 onChange;

    public DocumentObserver(Handler handler, Function0 onChange) {
        super(handler);
        this.onChange = onChange;
    }

    /**
     * selfChange is ignored: every change runs the function, on the handler's thread.
     */
    @Override
    public void onChange(boolean selfChange) {
        this.onChange.invoke();
    }
}
