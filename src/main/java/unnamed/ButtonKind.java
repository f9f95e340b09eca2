package unnamed;

/**
 * The buttons of the full-screen image preview.
 */
public enum ButtonKind {
    /**
     * Ordinals follow declaration order: CLOSE is 0 and SHARE is 1.
     */
    CLOSE,
    SHARE
}
