/*
 * A single Function1 whose behavior depends on kind, which is fixed by the constructor that ran:
 * kind 0 draws a path over the node's content, kind 1 builds a SelectionState from its input, and
 * any other kind fills a PropertyReceiver with a rounded value and an adjust action. The fields
 * primary, secondary and provider hold a different type for each kind, and invoke casts them back.
 * A constructor and its matching switch case must therefore agree on what each field holds, or the
 * cast throws ClassCastException.
 */
package unnamed;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionFunction implements Function1 {
    public final boolean flag;
    public final Object primary;
    public final ActionCallback provider;
    public final Object secondary;
    public final int kind;

    /**
     * Sets kind 0. The mirrored argument is stored in flag, which this kind reads as a switch for
     * a horizontal flip.
     */
    public ActionFunction(ActionCallback actionCallback, boolean mirrored, PathData pathData, PathStyle pathStyle) {
        this.kind = 0;
        this.provider = actionCallback;
        this.flag = mirrored;
        this.primary = pathData;
        this.secondary = pathStyle;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        Unit unit = Unit.INSTANCE;
        ActionCallback actionCallback = this.provider;
        boolean flag = this.flag;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (this.kind) {
            case 0:
                PathData pathData = (PathData) primary;
                PathStyle pathStyle = (PathStyle) secondary;
                DrawingScope drawingScope = (DrawingScope) input;
                // Content is always drawn first, so the path appears on top of it.
                drawingScope.drawContent();
                CanvasScope canvasScope = drawingScope.canvasScope;
                // The path is drawn only when the provider returns true. Otherwise the call ends
                // after drawing the content.
                if (!((Boolean) actionCallback.invoke()).booleanValue()) {
                    return unit;
                }
                if (flag) {
                    // mirror horizontally around the center before drawing
                    long center = canvasScope.center();
                    DrawContext drawContext = canvasScope.context;
                    long size = drawContext.getSize();
                    // The canvas is saved before the scale, and the finally block restores it.
                    // This keeps the mirror transform from affecting later drawing, even if
                    // drawPath throws.
                    drawContext.getCanvas().save();
                    try {
                        CanvasTransform transform = drawContext.transform;
                        transform.getClass();
                        // Scaling x by -1 around the center point flips the path left to right
                        // without moving it off the canvas.
                        transform.scale(-1.0f, 1.0f, center);
                        DrawingUtils.drawPath(drawingScope, pathData, 0L, 0.0f, pathStyle, 0, 46);
                    } finally {
                        ErrorMessagesKt.restore(drawContext, size);
                    }
                } else {
                    DrawingUtils.drawPath(drawingScope, pathData, 0L, 0.0f, pathStyle, 0, 46);
                }
                return unit;
            case 1:
                Function1 callback = (Function1) secondary;
                // Each call allocates a new SelectionState from the incoming source. The set,
                // provider, callback and flag are passed through unchanged.
                return new SelectionState((Set) primary, actionCallback, (SelectionSource) input, callback, flag);
            default:
                ValueState valueState = (ValueState) primary;
                Function1 onColorChange = (Function1) secondary;
                PropertyReceiver receiver = (PropertyReceiver) input;
                // The marker key is set only when flag is false.
                if (!flag) {
                    receiver.set(PropertyKeys.marker, unit);
                }
                // The value is scaled by 100 before NumberUtils.round and divided by 100.0f after,
                // so the rounding acts at the hundredths place. The float division keeps the
                // fraction, so the text can show two decimals.
                receiver.set(PropertyKeys.text, String.valueOf(NumberUtils.round(valueState.value.current() * 100.0f) / 100.0f));
                receiver.set(ActionKeys.adjust, new LabeledAction(null, new StateCallback(valueState, onColorChange, actionCallback, 29)));
                return unit;
        }
    }

    /**
     * Sets kind 2, which reaches the default branch of invoke. onPositionChange is stored as
     * provider and later passed to the adjust action's StateCallback.
     */
    public ActionFunction(boolean applyOnClick, ValueState colorState, Function1 onColorChange, ActionCallback onPositionChange) {
        this.kind = 2;
        this.flag = applyOnClick;
        this.primary = colorState;
        this.secondary = onColorChange;
        this.provider = onPositionChange;
    }

    // the third argument is accepted but not stored
    public ActionFunction(Set items, ActionCallback provider, ActionCallback ignored, Function1 callback, boolean flag) {
        // Kind 1 keeps the set in primary and the callback in secondary.
        this.kind = 1;
        this.primary = items;
        this.provider = provider;
        this.secondary = callback;
        this.flag = flag;
    }
}
