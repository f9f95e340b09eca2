/*
 * Contract that turns a measurer and a rectangle into measured bounds.
 */
package unnamed;

import android.graphics.Rect;

public interface BoundsMeasurer {
   MeasuredBounds measure(Measurer measurer, Rect bounds);
}
