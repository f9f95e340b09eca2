/*
 * Runnable stamped with a start time. run delegates to its task, and toString appends the task's
 * text to the base text.
 */
package unnamed;

public final class TimedTask extends TimedRunnable {
    public final Task task;

    public TimedTask(long startTimeMs, Task task) {
        super(startTimeMs);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
