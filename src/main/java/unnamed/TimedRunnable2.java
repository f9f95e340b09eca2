package unnamed;

/**
 * Runnable that carries a time in milliseconds and whether it repeats.
 */
public abstract class TimedRunnable2 implements Runnable {
    public long timeMillis;
    public boolean repeating;

    public TimedRunnable2(long time, boolean repeating) {
        this.timeMillis = time;
        this.repeating = repeating;
    }
}
