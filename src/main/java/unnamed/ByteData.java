package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

/**
 * A JavaScript Uint8Array handed to a module function; its bytes are read through stream.
 */
public final class ByteData {
    /**
     * Held as given; the module function reads its bytes through it.
     */
    public final JavaScriptTypedArray stream;

    public ByteData(JavaScriptTypedArray stream) {
        this.stream = stream;
    }
}
