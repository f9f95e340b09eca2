package unnamed;

/**
 * Build settings that start-up resolves once.
 */
public final class AppConfig {
    /**
     * Null until start-up sets it.
     */
    public static BuildChannel channel;

    private AppConfig() {
    }
}
