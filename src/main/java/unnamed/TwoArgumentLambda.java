/*
 * Packs many unrelated two-argument callbacks into one Function2; the kind fixed at construction
 * picks the branch on each invoke. Kinds 0 through 9 and the default branch pass an id and a call
 * status to the iroh UniFFI library. The other kinds read or write fields, build a WorkManager
 * Data payload, fold over nodes, or forward to other helpers. The locals declared before the
 * switch supply shared defaults, which kinds 18 to 20 rely on.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.swmansion.reanimated.pseudoSelectors.TouchHoverCoordinator;

import androidx.work.Data;

import computer.iroh.UniffiLib;
import computer.iroh.UniffiRustCallStatus;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwoArgumentLambda implements Function2 {
    public final int kind;

    public TwoArgumentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        int kind = this.kind;
        boolean vertical = false;
        Integer num = null;
        Object boxed = null;
        switch (kind) {
            // Void completions return Unit; the other kinds return whatever the library call
            // returns.
            case 0:
                UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_complete_void((Long) value0, (UniffiRustCallStatus) value1);
                return Unit.INSTANCE;
            case 1:
                return UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_complete_rust_buffer((Long) value0, (UniffiRustCallStatus) value1);
            case 2:
                return UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_complete_i32((Long) value0, (UniffiRustCallStatus) value1);
            case 3:
                return UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_complete_u64((Long) value0, (UniffiRustCallStatus) value1);
            case 4:
                return UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_complete_rust_buffer((Long) value0, (UniffiRustCallStatus) value1);
            case 5:
                UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_complete_void((Long) value0, (UniffiRustCallStatus) value1);
                return Unit.INSTANCE;
            case 6:
                UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_complete_void((Long) value0, (UniffiRustCallStatus) value1);
                return Unit.INSTANCE;
            case 7:
                UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_complete_void((Long) value0, (UniffiRustCallStatus) value1);
                return Unit.INSTANCE;
            case 8:
                return UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_complete_rust_buffer((Long) value0, (UniffiRustCallStatus) value1);
            case 9:
                return UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_complete_u64((Long) value0, (UniffiRustCallStatus) value1);
            case 10:
                // Kind 10 builds a Data payload with one entry, the token under the key "KEY"; the
                // session is only checked for null.
                SessionState session = (SessionState) value0;
                Pair[] pairs = new Pair[1];
                SessionToken credentials = (SessionToken) value1;
                session.getClass();
                String token = credentials.value;
                pairs[0] = new Pair("KEY", token);
                Data.Builder payloadBuilder = new Data.Builder();
                Pair pair = pairs[0];
                payloadBuilder.put((String) pair.getFirst(), pair.getSecond());
                return payloadBuilder.build();
            // Kind 11 ignores its scope and returns the source's current value.
            case 11: {
                ReceiverScope scope = (ReceiverScope) value0;
                return ((ValueSource) value1).getValue();
            }
            case 12:
                ((SnapshotNode) value0).value = ((Snapshot) value1).record;
                return Unit.INSTANCE;
            case 13:
                ((SnapshotNode) value0).listener = (StateListener) value1;
                return Unit.INSTANCE;
            // Kinds 14 to 17 each look up one line metric of the editor for the boxed line index.
            case 14:
                return ((EditorComponent) value0).getLineTop((Integer) value1);
            case 15:
                return ((EditorComponent) value0).getLineBottom((Integer) value1);
            case 16:
                return ((EditorComponent) value0).getLineStart((Integer) value1);
            case 17:
                return ((EditorComponent) value0).getLineEnd((Integer) value1);
            case 18: {
                ReceiverScope scope = (ReceiverScope) value0;
                ScrollState scrollState = (ScrollState) value1;
                // vertical is true only for ScrollDirection.Vertical, so any other direction
                // passes false along with the content length.
                int length = scrollState.content.length();
                if (((ScrollDirection) scrollState.direction.getValue()) == ScrollDirection.Vertical) {
                    vertical = true;
                }
                return ListUtils.directional(length, vertical);
            }
            case 19:
                // Kind 19 counts Marker nodes into the accumulator value0, and non-Marker nodes
                // leave it unchanged. For a Marker, an Integer 3 becomes 4, any non-Integer
                // accumulator counts as 1 and becomes 2, and an Integer 0 is replaced by the node
                // itself.
                Object node = (Node) value1;
                if (node instanceof Marker) {
                    if (value0 instanceof Integer) {
                        num = (Integer) value0;
                        boxed = num;
                    }
                    int intValue = boxed != null ? num.intValue() : 1;
                    value0 = intValue == 0 ? node : Integer.valueOf(intValue + 1);
                }
                return value0;
            case 20:
                Marker marker = (Marker) value0;
                Node node2 = (Node) value1;
                // boxed is still null here, so a non-Marker node yields null.
                return node2 instanceof Marker ? (Marker) node2 : boxed;
            case 21:
                Collector collector = (Collector) value0;
                Node node3 = (Node) value1;
                // Kind 21 stores Unit and the marker at collector.index and advances the index;
                // the arrays are never grown, so they must already have room.
                if (node3 instanceof Marker) {
                    Marker key = (Marker) node3;
                    ChannelScope scope = collector.scope;
                    Trace.beginSection((String) null);
                    Object object = Unit.INSTANCE;
                    Object[] values = collector.values;
                    int i = collector.index;
                    values[i] = object;
                    Marker[] markers = collector.markers;
                    collector.index = i + 1;
                    markers[i] = key;
                }
                return collector;
            case 22:
                return TouchHoverCoordinator.handleTouch((ViewGroup) value0, (MotionEvent) value1);
            case 23:
                // Kind 23 passes the first argument to HANDLER_26; the second argument is only
                // cast to Unit.
                Callback callback = MultiRoleObject.HANDLER_26;
                Unit unit = (Unit) value1;
                callback.invoke(value0);
                return Unit.INSTANCE;
            default:
                // Any other kind clones a watch handle through the library.
                return UniffiLib.INSTANCE.uniffi_iroh_ffi_fn_clone_watchhandle((Long) value0, (UniffiRustCallStatus) value1);
        }
    }
}
