/*
 * Kinds 0 to 5 stand for end editing, key press, submit, text change, search press and toolbar
 * item press, and any other kind for an accessibility action. Kinds 3 and 4 share coalescing key
 * 0, while kinds 0, 1, 2 and 5 never coalesce.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * Event of a text input or toolbar; the kind selects the event name and the shape of its data.
 */
public final class TextInputEvent extends ViewEvent {
    public final int kind;
    public final Object payload;

    public TextInputEvent(WritableMap payload, int viewTag, int surfaceId) {
        super(viewTag, surfaceId);
        // The map constructor always uses kind 6, which reaches the default branches, so the event
        // is an accessibility action whose data is the map itself.
        kind = 6;
        this.payload = payload;
    }

    public TextInputEvent(int viewTag, int surfaceId, int kind, String payload) {
        super(viewTag, surfaceId);
        this.kind = kind;
        // A null payload throws NullPointerException here.
        payload.getClass();
        this.payload = payload;
    }

    @Override
    public final String getEventName() {
        switch (kind) {
            case 0:
                return "topEndEditing";
            case 1:
                return "topKeyPress";
            case 2:
                return "topSubmitEditing";
            case 3:
                return "topChangeText";
            case 4:
                return "topSearchButtonPress";
            case 5:
                return "topToolbarMenuItemPress";
            default:
                return "topAccessibilityAction";
        }
    }

    @Override
    public final WritableMap getEventData() {
        switch (kind) {
            case 0:
                WritableMap createMap = Arguments.createMap();
                createMap.putInt("target", getViewTag());
                // The String payload is cast here, so a WritableMap payload with kinds 0 to 5
                // would throw ClassCastException.
                createMap.putString("text", (String) payload);
                return createMap;
            case 1:
                WritableMap createMap2 = Arguments.createMap();
                createMap2.putString("key", (String) payload);
                return createMap2;
            case 2:
                WritableMap createMap3 = Arguments.createMap();
                createMap3.putInt("target", getViewTag());
                createMap3.putString("text", (String) payload);
                return createMap3;
            case 3:
                WritableMap createMap4 = Arguments.createMap();
                createMap4.putString("text", (String) payload);
                return createMap4;
            case 4:
                WritableMap createMap5 = Arguments.createMap();
                createMap5.putString("text", (String) payload);
                return createMap5;
            case 5:
                WritableMap createMap6 = Arguments.createMap();
                createMap6.putString("id", (String) payload);
                return createMap6;
            default:
                // The stored map is returned as given, not copied.
                return (WritableMap) payload;
        }
    }

    @Override
    public short getCoalescingKey() {
        switch (kind) {
            case 3:
                // A constant key lets successive change-text events from one view merge whenever
                // the superclass allows coalescing.
                return (short) 0;
            case 4:
                return (short) 0;
            default:
                return super.getCoalescingKey();
        }
    }

    @Override
    public boolean canCoalesce() {
        switch (kind) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 5:
                return false;
            default:
                return super.canCoalesce();
        }
    }

    /**
     * The payload comes before the kind here, unlike the four-argument constructor, and a null
     * payload is not rejected.
     */
    public TextInputEvent(int viewTag, int surfaceId, String payload, int kind, boolean flag) {
        super(viewTag, surfaceId);
        this.kind = kind;
        this.payload = payload;
    }
}
