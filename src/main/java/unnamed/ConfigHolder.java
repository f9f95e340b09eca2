/*
 * Stores a config source and a context owner after initialize() has run; the Context argument is
 * accepted but not kept.
 */
package unnamed;

import android.content.Context;

public final class ConfigHolder extends AbstractHolder {
    public final ConfigSource configSource;
    public final ContextOwner contextOwner;

    public ConfigHolder(Context context, ContextOwner owner, ConfigSource source) {
        initialize();
        this.configSource = source;
        this.contextOwner = owner;
    }
}
