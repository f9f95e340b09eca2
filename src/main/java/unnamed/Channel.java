/*
 * Declares three operations: attaching an Event, and getting a Listener snapshot and an Event
 * presenter.
 */
package unnamed;

public interface Channel {
    void attach(Event event);

    Listener getSnapshot();

    Event getPresenter();
}
