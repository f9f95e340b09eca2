package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the cache's loader threads: daemon threads at background priority, numbered from start.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    public int next;

    public WorkerThreadFactory(int start) {
        this.next = start;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            // Set inside the new thread, because setThreadPriority applies to the calling thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "elrania-attachments-" + this.next++);
        thread.setDaemon(true);
        return thread;
    }
}
