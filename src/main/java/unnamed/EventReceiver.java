/*
 * Declares one callback that delivers a named event, with its parameters, to a view on a surface.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;

public interface EventReceiver {
    void receiveEvent(int surfaceId, int viewTag, String eventName, boolean hasSeqNumber, WritableMap params, int sequence, boolean unique, long seqNumber);
}
