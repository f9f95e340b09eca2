package unnamed;

import android.content.Context;

/**
 * Opens a named resource for the context; index 0 uses NamedStores, any other index ComposerUtils.
 */
public final /* synthetic */ class ContextResourceProvider implements Producer {
    public final /* synthetic */ int index;
    public final /* synthetic */ Context context;
    public final /* synthetic */ String name;

    public /* synthetic */ ContextResourceProvider(int i, Context context, String str) {
        this.index = i;
        this.context = context;
        this.name = str;
    }

    /**
     * A new open call happens on each invoke; nothing is cached here.
     */
    public final Object invoke() {
        int i = this.index;
        String str = this.name;
        Context context = this.context;
        switch (i) {
            case 0:
                return NamedStores.open(context, str);
            default:
                return ComposerUtils.openNamed(context, str);
        }
    }
}
