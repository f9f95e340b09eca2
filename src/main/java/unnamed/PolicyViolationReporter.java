/*
 * Abstract reporter of StrictMode thread-policy violations; onEvent does nothing by default and
 * toString returns describe().
 */
package unnamed;

import android.os.StrictMode;

public abstract class PolicyViolationReporter {

    public void onEvent(int value) {
    }

    public abstract int recordViolation(String label, int value, StrictMode.ThreadPolicy policy);

    @Override
    public String toString() {
        return this.describe();
    }

    public abstract String describe();
}
