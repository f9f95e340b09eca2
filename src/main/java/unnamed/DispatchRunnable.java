package unnamed;

/**
 * Reports one outcome for request to listener. Cancellation wins over failure, so with both flags
 * set only onCancellation is called.
 */
public final class DispatchRunnable implements Runnable {
    public final boolean isCancellation;
    public final boolean isFailure;
    public final ResultHandler listener;
    public final CallbackInfo request;

    public DispatchRunnable(CallbackInfo callbackInfo, boolean z, ResultHandler resultHandler, boolean z2) {
        this.request = callbackInfo;
        this.isCancellation = z;
        this.listener = resultHandler;
        this.isFailure = z2;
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
