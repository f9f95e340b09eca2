package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor that service info callbacks are delivered on (kinds 1 and 2): each one runs at once
 * on the thread that delivers it.
 */
public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        // No queue or thread hop: the callback runs on the delivering thread before execute
        // returns.
        command.run();
    }
}
