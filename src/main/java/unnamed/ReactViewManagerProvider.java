/*
 * Serves several React Native hooks from one class. The int classId chosen at construction decides
 * which view manager get() creates, while the same instance can also answer for default event
 * types, tracing state changes and UI manager creation. The static helpers each build a message
 * from their arguments and throw, so a caller can raise an exception in one call.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.bridge.UIManagerProvider;
import com.facebook.react.devsupport.inspector.TracingState;
import com.facebook.react.devsupport.inspector.TracingStateListener;
import com.facebook.react.runtime.ReactHostInspectorTarget;
import com.facebook.react.uimanager.UIConstantsProviderBinding;
import com.facebook.react.views.scroll.ReactHorizontalScrollContainerViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;
import com.facebook.react.views.unimplementedview.ReactUnimplementedViewManager;
import com.facebook.react.views.view.ReactViewManager;
import com.facebook.react.views.virtual.view.ReactVirtualViewManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerButtonViewManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerDetectorViewManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerRootViewManager;

import java.io.IOException;

import javax.inject.Provider;

import kotlin.Pair;

/**
 * One object fills five interfaces, but only get() reads classId; the other callbacks behave the
 * same for every id.
 */
public final class ReactViewManagerProvider implements Provider, java.util.function.Supplier, TracingStateListener, UIConstantsProviderBinding.DefaultEventTypesProvider, UIManagerProvider {
    // Selects which object this shared provider supplies.
    public final int classId;

    public ReactViewManagerProvider(int classId) {
        this.classId = classId;
    }

    public static void throwUnsupportedOperation() {
        throw new UnsupportedOperationException();
    }

    /**
     * The message is prefix, then value, then ch cast to char; for example prefix "x=", value 5
     * and ch 41 give "x=5)".
     */
    public static void throwIllegalArgumentWithChar(int ch, Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append((char) ch).toString());
    }

    /**
     * Appends the index to the caller's own builder, so that StringBuilder is left changed when
     * the exception escapes.
     */
    public static void throwIndexOutOfBounds(int index, StringBuilder builder) {
        builder.append(index);
        String message = builder.toString();
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Concatenating onto "" turns each object into its string form, so a null argument shows up as
     * "null" instead of failing.
     */
    public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
        String message = "" + first + second + third;
        throw new IllegalStateException(message, cause);
    }

    public static void throwIllegalArgumentWithPair(Object first, Object second, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalArgument(String prefix, Object value) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgumentWithIndex(String prefix, Object first, Object second, int index, Object third) {
        String message = new StringBuilder(prefix).append(first).append(second).append(index).append(third).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentWithTrailingChar(String prefix, Object first, Object second, Object third, int ch) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append((char) ch)
                .toString());
    }

    public static void throwIllegalArgumentWithFour(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwRuntimeException(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * Like throwIndexOutOfBounds, this appends to the caller's builder before throwing, leaving
     * the builder changed.
     */
    public static void throwIllegalStateFromBuilder(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    /**
     * If format and args do not match, String.format throws an IllegalFormatException, itself an
     * IllegalArgumentException, before the intended message is built.
     */
    public static void throwIllegalArgumentFormatted(Object[] args, String format) {
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    /**
     * This is the only helper that throws a checked exception, so callers must declare or catch
     * IOException.
     */
    public static void throwIOException(Object first, Object second, String prefix) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalState(String prefix, Object value) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentJoined(String prefix, Object first, Object second, Object third, Object fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentJoinedPair(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentMessage(String prefix, Object value) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns null for every context, so this provider never supplies a UI manager.
     */
    @Override
    public UIManager createUIManager(ReactApplicationContext context) {
        return null;
    }

    /**
     * Builds a new manager on every call, so instances are never shared between calls. Ids 0 to 4
     * give core React views, and 20 and 21 give the gesture handler root and button managers. Any
     * other id, for example 5 or 22, falls to the default and yields the gesture detector manager.
     */
    @Override
    public Object get() {
        switch (this.classId) {
            case 0:
                return new ReactViewManager();
            case 1:
                return new ReactVirtualViewManager();
            case 2:
                return new ReactUnimplementedViewManager();
            case 3:
                return new ReactHorizontalScrollViewManager(null, 1, null);
            case 4:
                return new ReactHorizontalScrollContainerViewManager();
            case 20:
                return new RNGestureHandlerRootViewManager();
            case 21:
                return new RNGestureHandlerButtonViewManager();
            default:
                return new RNGestureHandlerDetectorViewManager();
        }
    }

    /**
     * Builds a fresh native map on each call with two keys, bubblingEventTypes and
     * directEventTypes, each holding the matching constant from EventTypeConstants.
     */
    @Override
    public NativeMap getDefaultEventTypes() {
        Pair[] pairs = new Pair[]{new Pair<>("bubblingEventTypes", EventTypeConstants.BUBBLING_EVENT_TYPES), new Pair<>("directEventTypes", EventTypeConstants.DIRECT_EVENT_TYPES)};
        return Arguments.makeNativeMap(MapBuilder.mapOf(pairs));
    }

    /**
     * Forwards the tracing state and flag to ReactHostInspectorTarget, passing null as its first
     * argument.
     */
    @Override
    public void onStateChanged(TracingState state, boolean isTracing) {
        ReactHostInspectorTarget.onTracingStateChanged(null, state, isTracing);
    }

    /**
     * The second argument is discarded, so this builds the same provider as the one-argument
     * constructor.
     */
    public ReactViewManagerProvider(int classId, Object ignored) {
        this.classId = classId;
    }
}
