/*
 * Receives dispatched events with their data, and can be reset.
 */
package unnamed;

public interface EventHandler extends ReactiveSource {

    void handleEvent(Dispatchable event, EventData eventData);

    void onReset();
}
