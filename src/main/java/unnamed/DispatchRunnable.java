/*
 * Delivers one result for a request to a ResultHandler when run, calling exactly one method.
 * Cancellation takes precedence over failure, and success is reported only when both flags are
 * false.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final boolean isCancellation;
    public final boolean isFailure;
    public final ResultHandler listener;
    public final CallbackInfo request;

    public DispatchRunnable(CallbackInfo request, boolean isCancellation, ResultHandler listener, boolean isFailure) {
        this.request = request;
        this.isCancellation = isCancellation;
        this.listener = listener;
        this.isFailure = isFailure;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.isCancellation) {
            this.listener.onCancellation(this.request);
        } else if (this.isFailure) {
            this.listener.onFailure(this.request);
        } else {
            this.listener.onSuccess(this.request);
        }
    }
}
