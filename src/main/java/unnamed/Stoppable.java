/*
 * A ReactiveSource that can also be stopped by calling stop.
 */
package unnamed;

public interface Stoppable extends ReactiveSource {
    void stop();
}
