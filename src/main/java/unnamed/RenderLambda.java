/*
 * One Function2 class serves two composable render calls, chosen by kind. Kind 0 calls
 * BackgroundHandler.renderContent and kind 1 calls renderLayout; each passes the captured fields
 * plus the composer supplied when invoked. The second argument must be a non-null Integer, but its
 * value is not used.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {
    public final int kind;

    public final ModuleKey moduleKey;

    public final Cache cache;

    public final Sink sink;

    public final Config config;

    public final int mask;

    public final ActionCallback actionCallback;

    public final boolean flag;

    @Override
    public final Object invoke(Object value0, Object value1) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) value0;
                ((Integer) value1).getClass();
                // The content path gets change flags recomputed from a fixed constant and receives
                // mask as a separate argument, while the layout path folds mask | 1 into the
                // flags.
                int changed = ComposerUtils.updateChangedFlags(1572865);
                BackgroundHandler.renderContent(this.actionCallback, this.moduleKey, this.flag, this.sink, this.config, this.cache, composer, changed, this.mask);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) value0;
                ((Integer) value1).getClass();

                BackgroundHandler.renderLayout(ComposerUtils.updateChangedFlags(this.mask | 1), this.cache, composer, this.actionCallback, this.sink, this.moduleKey, this.config, this.flag);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 0, which selects the renderContent branch in invoke.
     */
    public RenderLambda(int i, int mask, Cache cache, ActionCallback actionCallback, Sink sink, ModuleKey moduleKey, Config config, boolean flag) {
        this.kind = 0;
        this.actionCallback = actionCallback;
        this.moduleKey = moduleKey;
        this.flag = flag;
        this.sink = sink;
        this.config = config;
        this.cache = cache;
        this.mask = mask;
    }

    /**
     * Sets kind 1, which selects the renderLayout branch in invoke.
     */
    public RenderLambda(ModuleKey moduleKey, ActionCallback actionCallback, boolean flag, Config config, Sink sink, Cache cache, int mask) {
        this.kind = 1;
        this.moduleKey = moduleKey;
        this.actionCallback = actionCallback;
        this.flag = flag;
        this.config = config;
        this.sink = sink;
        this.cache = cache;
        this.mask = mask;
    }
}
