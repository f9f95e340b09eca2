package unnamed;

import computer.iroh.UniffiForeignFutureCompleteVoid;
import computer.iroh.UniffiRustCallStatus;
import computer.iroh.uniffiCallbackInterfaceAddrChangeCallback;
import computer.iroh.uniffiCallbackInterfaceHomeRelayCallback;
import computer.iroh.uniffiCallbackInterfaceNetworkChangeCallback;
import computer.iroh.uniffiCallbackInterfacePathChangeCallback;
import computer.iroh.uniffiCallbackInterfacePathEventCallback;
import computer.iroh.uniffiCallbackInterfaceProtocolHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Single Function1 that dispatches on caseIndex. Cases 0 to 13 pass the stored future-completion
 * callback and handle to the generated callback helpers. Any other index applies an animation.
 */
public final class ForeignCallbackLambda implements Function1 {
    public final int caseIndex;
    public final long handle;
    public final Object payload;

    /**
     * This constructor always selects the animation branch, which is reached through the default
     * case.
     */
    public ForeignCallbackLambda(long j, ActionCallback actionCallback) {
        this.caseIndex = 14;
        this.handle = j;
        this.payload = actionCallback;
    }

    /**
     * caseIndex must be 0 to 13 here. Any other value falls to the default branch, which casts
     * payload to ActionCallback and throws ClassCastException.
     */
    public ForeignCallbackLambda(UniffiForeignFutureCompleteVoid uniffiForeignFutureCompleteVoid, long j, int i) {
        this.caseIndex = i;
        this.payload = uniffiForeignFutureCompleteVoid;
        this.handle = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long j = this.handle;
        Object obj2 = this.payload;
        // Even cases expect a Unit argument and odd cases a UniffiRustCallStatus.ByValue. Passing
        // the wrong type fails the cast.
        switch (this.caseIndex) {
            case 0:
                return uniffiCallbackInterfaceAddrChangeCallback.onChange.a((UniffiForeignFutureCompleteVoid) obj2, j, (Unit) obj);
            case 1:
                return uniffiCallbackInterfaceAddrChangeCallback.onChange.b((UniffiForeignFutureCompleteVoid) obj2, j, (UniffiRustCallStatus.ByValue) obj);
            case 2:
                return uniffiCallbackInterfaceHomeRelayCallback.onChange.b((UniffiForeignFutureCompleteVoid) obj2, j, (Unit) obj);
            case 3:
                return uniffiCallbackInterfaceHomeRelayCallback.onChange.a((UniffiForeignFutureCompleteVoid) obj2, j, (UniffiRustCallStatus.ByValue) obj);
            case 4:
                return uniffiCallbackInterfaceNetworkChangeCallback.onChange.b((UniffiForeignFutureCompleteVoid) obj2, j, (Unit) obj);
            case 5:
                return uniffiCallbackInterfaceNetworkChangeCallback.onChange.a((UniffiForeignFutureCompleteVoid) obj2, j, (UniffiRustCallStatus.ByValue) obj);
            case 6:
                return uniffiCallbackInterfacePathChangeCallback.onChange.a((UniffiForeignFutureCompleteVoid) obj2, j, (Unit) obj);
            case 7:
                return uniffiCallbackInterfacePathChangeCallback.onChange.b((UniffiForeignFutureCompleteVoid) obj2, j, (UniffiRustCallStatus.ByValue) obj);
            case 8:
                return uniffiCallbackInterfacePathEventCallback.onEvent.a((UniffiForeignFutureCompleteVoid) obj2, j, (Unit) obj);
            case 9:
                return uniffiCallbackInterfacePathEventCallback.onEvent.b((UniffiForeignFutureCompleteVoid) obj2, j, (UniffiRustCallStatus.ByValue) obj);
            case 10:
                return uniffiCallbackInterfaceProtocolHandler.accept.a((UniffiForeignFutureCompleteVoid) obj2, j, (Unit) obj);
            case 11:
                return uniffiCallbackInterfaceProtocolHandler.accept.b((UniffiForeignFutureCompleteVoid) obj2, j, (UniffiRustCallStatus.ByValue) obj);
            case 12:
                return uniffiCallbackInterfaceProtocolHandler.shutdown.a((UniffiForeignFutureCompleteVoid) obj2, j, (Unit) obj);
            case 13:
                return uniffiCallbackInterfaceProtocolHandler.shutdown.b((UniffiForeignFutureCompleteVoid) obj2, j, (UniffiRustCallStatus.ByValue) obj);
            default:
                ActionCallback actionCallback = (ActionCallback) obj2;
                Action it = (Action) obj;
                // The callback's value is clamped to 0..1 before use, so 1.3 becomes 1.0 and -0.2
                // becomes 0.0.
                float floatValue = ((Number) actionCallback.invoke()).floatValue();
                // 118 is the Kotlin default-argument mask. The zeros and null are placeholders for
                // the parameters it marks as defaulted. The handle and the clamped value are
                // passed as given.
                Action.applyAnimation$default(it, j, 0L, 0L, RangeUtils.clamp(floatValue, 0.0f, 1.0f), null, 118);
                return Unit.INSTANCE;
        }
    }
}
