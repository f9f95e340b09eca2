package unnamed;

import java.util.List;

/**
 * Process-wide state: the modules of every package, loaded once.
 */
public final class AppState {
    /**
     * Null until the packages are loaded.
     */
    public static List<Object> packages;

    private AppState() {
    }
}
