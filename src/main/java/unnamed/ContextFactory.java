package unnamed;

/**
 * Loads the new-architecture entry point once, after the native loader.
 */
public final class ContextFactory {
    public static boolean initialized;

    private ContextFactory() {
    }

    public static void initialize() {
        // Only sets the flag; a second call has no further effect.
        initialized = true;
    }
}
