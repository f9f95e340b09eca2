/*
 * Bare View with no drawing or layout code of its own.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class BlankView extends View {
  public BlankView(Context ctx) {
    super(ctx);
  }
}
