/*
 * Captures the arguments of one ThreadPools.compose call, three flag words included, and replays
 * that call with whatever Composer it is invoked with, returning Unit. The call can therefore run
 * again with the same inputs each time this function is invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final boolean enabled;
    public final Function1 onValueChange;
    public final ModuleKey colors;
    public final float thickness;
    public final boolean checked;
    public final SliderState state;
    public final InteractionSource interaction;
    public final ShapeSpec shape;
    public final TextStyleSpec textStyle;
    public final Cache scope;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public RecomposeWrapper(
            boolean enabled, Function1 onValueChange, ModuleKey colors, float thickness, boolean checked,
            SliderState state, InteractionSource interaction, ShapeSpec shape,
            TextStyleSpec textStyle, Cache scope, int flagsA, int flagsB, int flagsC) {
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.colors = colors;
        this.thickness = thickness;
        this.checked = checked;
        this.state = state;
        this.interaction = interaction;
        this.shape = shape;
        this.textStyle = textStyle;
        this.scope = scope;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        Composer composer = (Composer) value0;
        ((Integer) value1).getClass();
        // flagsA gets bit 1 set before encoding, so 4 becomes 5; flagsB is encoded as it stands
        // and flagsC is passed on unencoded. The second invoke argument is only checked to be a
        // non-null Integer.
        int encodeChanged = ComposerUtils.encodeChanged(this.flagsA | 1);
        int encodeChanged2 = ComposerUtils.encodeChanged(this.flagsB);
        ThreadPools.compose(
                this.enabled, this.onValueChange, this.colors, this.thickness, this.checked,
                this.state, this.interaction, this.shape, this.textStyle, this.scope, composer,
                encodeChanged, encodeChanged2, this.flagsC);
        return Unit.INSTANCE;
    }
}
