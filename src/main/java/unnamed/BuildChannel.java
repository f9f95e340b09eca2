package unnamed;

/**
 * The release channel whose feature flags the app installs.
 */
public enum BuildChannel {
    /**
     * valueOf throws IllegalArgumentException for any name other than these three.
     */
    STABLE,
    PREVIEW,
    RELEASE
}
