/*
 * Captures the arguments of a layer draw call and replays them through owner.draw each time it is
 * invoked with a Composer, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawCallAction implements Function2 {
    public final DrawOwner owner;
    public final Layer layer;
    public final boolean clip;
    public final ModuleKey shape;
    public final long ambient;
    public final long spot;
    public final float elevation;

    public DrawCallAction(
            DrawOwner owner, Layer layer, boolean clip, ModuleKey shape, long ambient, long spot,
            float elevation, int flags) {
        this.owner = owner;
        this.layer = layer;
        this.clip = clip;
        this.shape = shape;
        this.ambient = ambient;
        this.spot = spot;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        Composer composer = (Composer) value0;
        ((Integer) value1).getClass();
        // The second argument is only checked to be a non-null Integer, and the changed flags
        // passed on are always encodeChanged(1).
        this.owner.draw(
                this.layer, this.clip, this.shape, this.ambient, this.spot, this.elevation,
                composer, ComposerUtils.encodeChanged(1));
        return Unit.INSTANCE;
    }
}
