/*
 * Fetches image bytes for an ImageSource in one of two ways chosen by kind. Kind 0 decodes a data:
 * URI inline, and any other kind opens the source's file. Both hand a stream and its byte length
 * to createResult, and getProducerName reports the matching name.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class DataOrFileFetchProducer extends BaseFetchProducer {
    public final int kind;

    public DataOrFileFetchProducer(Executor executor, BufferPool bufferPool, int kind) {
        super(executor, bufferPool);
        this.kind = kind;
    }

    @Override
    public final FetchResult produceResult(ImageSource imageSource) throws IOException {
        switch (this.kind) {
            case 0:
                String uri = imageSource.uri.toString();
                // A URI shorter than five characters throws from substring before checkArgument
                // can check the "data:" prefix.
                Preconditions.checkArgument(uri.substring(0, 5).equals("data:"));
                // The payload is everything after the first comma and the header everything before
                // it; with no comma, indexOf gives -1 and substring(0, -1) throws.
                int comma = uri.indexOf(',');
                String payload = uri.substring(comma + 1, uri.length());
                String header = uri.substring(0, comma);
                // Base64 only when the last media type parameter says so
                boolean base64;
                if (!header.contains(";")) {
                    base64 = false;
                } else {
                    // For example, "data:image/png;base64" ends in "base64" and is decoded, while
                    // "data:text/plain;charset=utf-8" is not.
                    String[] split = header.split(";");
                    base64 = split[split.length - 1].equals("base64");
                }
                // A non-base64 payload is percent-decoded, then encoded with the platform default
                // charset.
                byte[] bytes = base64 ? Base64.decode(payload, Base64.DEFAULT) : Uri.decode(payload).getBytes();
                return createResult(new ByteArrayInputStream(bytes), bytes.length);
            default:
                String file = imageSource.getFile().toString();
                // The file length is cast to int for createResult.
                return createResult(new FileInputStream(file), (int) imageSource.getFile().length());
        }
    }

    @Override
    public final String getProducerName() {
        switch (this.kind) {
            case 0:
                return "DataFetchProducer";
            default:
                return "LocalFileFetchProducer";
        }
    }
}
