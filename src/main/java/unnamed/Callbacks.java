package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Listeners that run for each cached module when the configuration changes.
 */
public class Callbacks {
    /**
     * Copy-on-write, so listeners can be added or removed while the list is being iterated,
     * without ConcurrentModificationException.
     */
    public static final List<Function0<Unit>> listeners = new CopyOnWriteArrayList<>();

    /** Called when the first animation of a set it listens to starts. */
    public void onStart() {
    }

    /** Called when every animation of a set it listens to has ended. */
    public void onEnd() {
    }
}
