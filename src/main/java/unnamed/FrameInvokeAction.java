/*
 * A two-argument callback that holds a host, session, config, key and cache, and renders them when
 * called. It takes a Composer as its first argument and ignores the second.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FrameInvokeAction extends LambdaBase implements Function2 {
    public final ModuleKey host;
    public final SessionData session;
    public final ConfigData config;
    public final String key;
    public final Cache callback;

    public FrameInvokeAction(ModuleKey host, SessionData session, ConfigData config, String key, Cache callback, int flags) {
        super(2);
        this.host = host;
        this.session = session;
        this.config = config;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        Composer composer = (Composer) value0;
        // The changed flags come from ComposerUtils.updateFlags with a fixed argument, not from
        // value1.
        int changed = ComposerUtils.updateFlags(1600519);
        ColorUtils.render(host, session, config, key, callback, composer, changed);
        return Unit.INSTANCE;
    }
}
