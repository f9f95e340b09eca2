/*
 * A SoSourceBase that names itself ExoSoSource and hands unpacking to SoLoader's ExoUnpacker,
 * passing itself as both arguments.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class ExoSoSource extends SoSourceBase {
    public ExoSoSource(Context context, String abi, boolean isSystem) {
        super(context, abi, isSystem);
    }

    @Override
    public final String getName() {
        return "ExoSoSource";
    }

    @Override
    public final com.facebook.soloader.Unpacker createUnpacker() throws IOException {
        return new com.facebook.soloader.ExoUnpacker(this, this);
    }
}
