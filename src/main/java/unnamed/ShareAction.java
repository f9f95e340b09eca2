package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.elrania.modules.ElraniaFileProvider;

import java.io.File;

/**
 * Shares a file through the system chooser, one per kind: 8 from the image preview.
 */
public final class ShareAction implements Runnable {
    public final Context context;
    public final File file;
    public final String mimeType;
    public final int kind;

    public ShareAction(Context context, File file, String mimeType, int kind) {
        this.context = context;
        this.file = file;
        this.mimeType = mimeType;
        this.kind = kind;
    }

    @Override
    public void run() {
        Uri uri = ElraniaFileProvider.uriFor(this.context, this.file);
        // EXTRA_STREAM carries the file, and the read flag lets the receiving app open the URI.
        Intent send = new Intent(Intent.ACTION_SEND).setType(this.mimeType).putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The URI also goes in as ClipData, so the read grant reaches the app picked.
        send.setClipData(ClipData.newRawUri(this.file.getName(), uri));
        // NEW_TASK lets a non-Activity context start the chooser, and a null title leaves the
        // system default. kind is not read.
        this.context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
