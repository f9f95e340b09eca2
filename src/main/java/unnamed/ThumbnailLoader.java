/*
 * Image producer that runs thumbnail loading on its executor. For each request it marks the
 * context's origin as local "thumbnail_bitmap", builds a ThumbnailTask with a new
 * CancellationSignal, registers a callback wrapping that task on the context, and then gives the
 * task to the executor.
 */
package unnamed;

import android.content.ContentResolver;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public final class ThumbnailLoader implements ImageProducer {
    public final Executor executor;
    public final ContentResolver contentResolver;
    public final Boolean primaryOption;
    public final Boolean secondaryOption;

    @Override
    public final void produceResults(ConsumerBase consumer, ProducerContext context) {
        ProducerListener listener = context.listener;
        ImageRequest request = context.request;
        context.setOrigin("local", "thumbnail_bitmap");
        CancellationSignal signal = new CancellationSignal();
        ThumbnailTask task =
                new ThumbnailTask(
                        this,
                        consumer,
                        listener,
                        context,
                        listener,
                        context, request, signal);
        // The callback is registered before the task is queued, so the task is already attached to
        // the context when the executor can start it.
        context.addCallbacks(
                new TaskCallback(
                        4, task));
        this.executor.execute(task);
    }

    public ThumbnailLoader(Executor executor, ContentResolver contentResolver, Boolean primaryOption, Boolean secondaryOption) {
        this.executor = executor;
        this.contentResolver = contentResolver;
        this.primaryOption = primaryOption;
        this.secondaryOption = secondaryOption;
    }
}
