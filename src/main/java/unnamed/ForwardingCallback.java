/*
 * Relays completion, errors and progress unchanged to a wrapped Listener, which the constructor
 * requires to be non-null through getClass().
 */
package unnamed;

public abstract class ForwardingCallback extends Listener {
    public final Listener delegate;

    public ForwardingCallback(Listener delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public void onComplete() {
        this.delegate.complete();
    }

    @Override
    public void onError(Throwable error) {
        this.delegate.error(error);
    }

    @Override
    public void onProgress(float progress) {
        this.delegate.progress(progress);
    }
}
