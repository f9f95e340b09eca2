package unnamed;

/**
 * A running check box animation: progress goes from from to to, starting at startTime (uptime
 * milliseconds).
 */
public final class CheckAnimation {
    public final float from;
    public final float to;
    /**
     * Uptime milliseconds, so changes to the wall clock do not disturb the animation.
     */
    public final long startTime;

    public CheckAnimation(float from, float to, long startTime) {
        this.from = from;
        this.to = to;
        this.startTime = startTime;
    }
}
