/*
 * Runnable base that carries a time in milliseconds and a repeat flag.
 */
package unnamed;

public abstract class ScheduledRunnable implements Runnable {
    public long timeMillis;
    public boolean repeating;

    public ScheduledRunnable(long time, boolean repeating) {
        this.timeMillis = time;
        this.repeating = repeating;
    }
}
