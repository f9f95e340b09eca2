package unnamed;

/**
 * The attachment bar sits above its object, below it, or pinned near the top of the view.
 */
public enum BarPlacement {
    ABOVE,
    BELOW,
    /**
     * Placed against the view, not its object.
     */
    PINNED
}
