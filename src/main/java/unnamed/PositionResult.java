package unnamed;

/**
 * Where a menu panel goes and the point, relative to the panel, that it grows from.
 */
public final class PositionResult {
    /**
     * x and y place the panel. The pivot pair is measured within the panel, not from x and y.
     */
    public final float x;
    public final float y;
    public final float pivotX;
    public final float pivotY;

    public PositionResult(float x, float y, float pivotX, float pivotY) {
        this.x = x;
        this.y = y;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
