package unnamed;

/**
 * Where the attachment bar goes, in the editor frame's coordinates, and how it relates to its
 * object.
 */
public final class BarPosition {
    public final float x;
    public final float y;
    public final BarPlacement placement;

    /**
     * placement records which side was chosen, so callers can tell pinned from attached.
     */
    public BarPosition(float x, float y, BarPlacement placement) {
        this.x = x;
        this.y = y;
        this.placement = placement;
    }
}
