package unnamed;

/**
 * The splash screen's keep-on-screen condition (kind 15: until content appeared), and the
 * helpers that fail a task or finish the splash.
 */
public final class IntTask {
    public final int kind;

    public IntTask(int kind) {
        this.kind = kind;
    }

    public final boolean shouldKeepOnScreen() {
        // True, which keeps the splash up, until AppFlags.contentAppeared is set.
        return !AppFlags.contentAppeared;
    }

    public static void enqueue(SplashViewProvider request) {
        request.remove();
    }

    public static void throwOutOfMemory(String message) {
        // Each helper always throws, so code after a call to it never runs.
        throw new OutOfMemoryError(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
