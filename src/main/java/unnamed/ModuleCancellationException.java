/*
 * Cancellation exception that carries a kind: 1 gives the module-destroyed message and any other
 * int the app-context message; a caller can also supply its own message, which sets kind 2.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ModuleCancellationException extends CancellationException {
    public final int kind;

    public ModuleCancellationException(int kind) {
        super(kind == 1 ? "Module destroyed. All coroutines are cancelled." :
                "App context destroyed. All coroutines are cancelled.");
        this.kind = kind;
    }

    @Override
    public Throwable fillInStackTrace() {
        // Only when kind is 2 is the stack walk replaced by the fixed StackTraces.DEFAULT; every
        // other kind records the real trace.
        switch (kind) {
            case 2:
                setStackTrace(StackTraces.DEFAULT);
                return this;
        }
        return super.fillInStackTrace();
    }

    public ModuleCancellationException(String message) {
        super(message);
        kind = 2;
    }
}
