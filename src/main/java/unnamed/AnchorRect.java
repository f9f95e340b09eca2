package unnamed;

/**
 * A box in the editor frame's coordinates that a menu or bar is placed against.
 */
public final class AnchorRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    /**
     * No order is checked, so left may exceed right.
     */
    public AnchorRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
