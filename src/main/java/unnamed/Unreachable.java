package unnamed;

import android.util.Log;

import java.util.NoSuchElementException;

/**
 * Failures for branches that should never run, and the report of a failed start-up step.
 */
public final class Unreachable {
    private Unreachable() {
    }

    /**
     * Only logs; the failure is not rethrown.
     */
    public static void report(Throwable e) {
        Log.e("Elrania", "Start-up failed", e);
    }

    /**
     * Always throws, so callers can treat it as never returning.
     */
    public static void fail() {
        throw new IllegalStateException("Unreachable branch");
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void raise() {
        fail();
    }

    public static void unexpectedBranch() {
        fail();
    }

    /**
     * Always throws NoSuchElementException rather than IllegalStateException.
     */
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
