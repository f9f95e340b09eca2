/*
 * Shares one lazily built value, created by a SharedFactory under synchronized initialization;
 * each instance's capacity copies its CounterState count at construction.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class SyncLazyHolder {
    public static final Lazy lazySingleton;
    public final CounterState counterState = new CounterState();
    public final int capacity;
    public boolean initialized;

    static {
        SharedFactory initializer = new SharedFactory(10);
        lazySingleton = ComposerUtils.lazyOf(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
    }

    public SyncLazyHolder() {
        this.capacity = counterState.count;
    }
}
