package unnamed;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;

/**
 * Start-up flags. The splash stays until React Native reports that content appeared.
 */
public final class AppFlags {
    /**
     * volatile so a value set from the marker thread is seen by the reader.
     */
    public static volatile boolean contentAppeared;

    public static final ReactMarker.MarkerListener splashDismissListener = (name, tag, instanceKey) -> {
        if (name == ReactMarkerConstants.CONTENT_APPEARED) {
            contentAppeared = true;
        }
    };

    private AppFlags() {
    }
}
