package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Work run after an animation, one per kind: 15 takes the view out of its parent; 16, queued on a
 * socket's executor after its writes, closes the socket.
 */
public final class DebounceTask implements Runnable {
    public final int kind;
    public final View view;
    public SocketEntry entry;

    public DebounceTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    public DebounceTask(int kind, SocketEntry entry) {
        this.kind = kind;
        this.view = null;
        this.entry = entry;
    }

    @Override
    public void run() {
        // Kind 16 runs on the socket's executor after the writes queued before it, so they go out
        // before the close. Errors from close are ignored.
        if (this.kind == 16) {
            try {
                this.entry.socket.close();
            } catch (Exception ignored) {
            }
            return;
        }
        if (this.kind != 15) {
            if (this.kind == 18) {
                this.handler.longPressed = true;
                this.handler.activate(false);
            } else {
                Unreachable.fail();
            }
            return;
        }
        // A view that is already detached, or whose parent is not a ViewGroup, is left alone, so
        // running again does nothing more.
        if (this.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.view.getParent()).removeView(this.view);
        }
    }

    /** Kind 18: a pan handler's long press has lasted long enough, so the pan activates. */
    public SwipeGestureHandler handler;

    public DebounceTask(int kind, SwipeGestureHandler handler) {
        this.kind = kind;
        this.view = null;
        this.handler = handler;
    }
}
