/*
 * Opens a resource by name for a context when invoked: index 0 goes through NamedStores.open, and
 * any other index through ComposerUtils.openNamed, each time with the stored context and name.
 */
package unnamed;

import android.content.Context;

public final class ContextResourceProvider implements Producer {
    public final int index;
    public final Context context;
    public final String name;

    public ContextResourceProvider(int index, Context context, String name) {
        this.index = index;
        this.context = context;
        this.name = name;
    }

    public final Object invoke() {
        String name = this.name;
        Context context = this.context;
        switch (this.index) {
            case 0:
                return NamedStores.open(context, name);
            default:
                return ComposerUtils.openNamed(context, name);
        }
    }
}
