/*
 * Declares a single accessor that returns the caller frame, which is itself a CallerFrame.
 */
package unnamed;

public interface CallerFrame {

    CallerFrame getCallerFrame();
}
