/*
 * One Function1 class serves several callbacks selected by caseIndex. Cases 0 to 13 complete a
 * native future through UniffiForeignFutureCompleteVoid, passing the stored handle as the callback
 * data. Even cases report success with a freshly constructed call status, and odd cases pass the
 * given status through. Any other index, including the 14 set by the ActionCallback constructor,
 * draws a rectangle on the given DrawScope using the handle and the callback's result clamped to
 * 0..1.
 */
package unnamed;

import computer.iroh.UniffiForeignFutureCompleteVoid;
import computer.iroh.UniffiForeignFutureResultVoid;
import computer.iroh.UniffiRustCallStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ForeignCallbackLambda implements Function1 {
    public final int caseIndex;
    public final long handle;
    public final Object payload;

    /**
     * Fixes caseIndex at 14, which reaches the drawing branch, where payload is cast to
     * ActionCallback.
     */
    public ForeignCallbackLambda(long handle, ActionCallback actionCallback) {
        this.caseIndex = 14;
        this.handle = handle;
        this.payload = actionCallback;
    }

    /**
     * The caseIndex must be 0 to 13 here; any other value takes the drawing branch, whose
     * ActionCallback cast throws for this payload.
     */
    public ForeignCallbackLambda(UniffiForeignFutureCompleteVoid uniffiForeignFutureCompleteVoid, long handle, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = uniffiForeignFutureCompleteVoid;
        this.handle = handle;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        long handle = this.handle;
        Object payload = this.payload;
        switch (this.caseIndex) {
            case 0:
                return completeVoidSuccess((UniffiForeignFutureCompleteVoid) payload, handle, (Unit) argument);
            case 1:
                return completeVoidStatus((UniffiForeignFutureCompleteVoid) payload, handle, (UniffiRustCallStatus.ByValue) argument);
            case 2:
                return completeVoidSuccess((UniffiForeignFutureCompleteVoid) payload, handle, (Unit) argument);
            case 3:
                return completeVoidStatus((UniffiForeignFutureCompleteVoid) payload, handle, (UniffiRustCallStatus.ByValue) argument);
            case 4:
                return completeVoidSuccess((UniffiForeignFutureCompleteVoid) payload, handle, (Unit) argument);
            case 5:
                return completeVoidStatus((UniffiForeignFutureCompleteVoid) payload, handle, (UniffiRustCallStatus.ByValue) argument);
            case 6:
                return completeVoidSuccess((UniffiForeignFutureCompleteVoid) payload, handle, (Unit) argument);
            case 7:
                return completeVoidStatus((UniffiForeignFutureCompleteVoid) payload, handle, (UniffiRustCallStatus.ByValue) argument);
            case 8:
                return completeVoidSuccess((UniffiForeignFutureCompleteVoid) payload, handle, (Unit) argument);
            case 9:
                return completeVoidStatus((UniffiForeignFutureCompleteVoid) payload, handle, (UniffiRustCallStatus.ByValue) argument);
            case 10:
                return completeVoidSuccess((UniffiForeignFutureCompleteVoid) payload, handle, (Unit) argument);
            case 11:
                return completeVoidStatus((UniffiForeignFutureCompleteVoid) payload, handle, (UniffiRustCallStatus.ByValue) argument);
            case 12:
                return completeVoidSuccess((UniffiForeignFutureCompleteVoid) payload, handle, (Unit) argument);
            case 13:
                return completeVoidStatus((UniffiForeignFutureCompleteVoid) payload, handle, (UniffiRustCallStatus.ByValue) argument);
            default:
                ActionCallback actionCallback = (ActionCallback) payload;
                DrawScope it = (DrawScope) argument;
                // The callback result is read as a Number and clamped: 1.4 becomes 1.0, and -0.2
                // becomes 0.0.
                float floatValue = ((Number) actionCallback.invoke()).floatValue();
                // The handle and the clamped value are passed to drawRect$default along with fixed
                // zero arguments and the mask 118 for the remaining defaults.
                DrawScope.drawRect$default(it, handle, 0L, 0L, RangesKt.coerceIn(floatValue, 0.0f, 1.0f), null, 118);
                return Unit.INSTANCE;
        }
    }

    /** Reports the callback's success to the native side (Kotlin's completeVoidSuccess). */
    private static Unit completeVoidSuccess(UniffiForeignFutureCompleteVoid callback, long data, Unit result) {
        // A freshly constructed call status is sent, so the native side receives its default field
        // values.
        callback.callback(data, new UniffiForeignFutureResultVoid.UniffiByValue(new UniffiRustCallStatus.ByValue()));
        return Unit.INSTANCE;
    }

    /** Reports the callback's failure status to the native side (Kotlin's completeVoidStatus). */
    private static Unit completeVoidStatus(UniffiForeignFutureCompleteVoid callback, long data, UniffiRustCallStatus.ByValue status) {
        // The status received as the argument is forwarded unchanged inside the by-value result.
        callback.callback(data, new UniffiForeignFutureResultVoid.UniffiByValue(status));
        return Unit.INSTANCE;
    }
}
