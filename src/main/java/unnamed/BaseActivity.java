package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * React Native's activity part: it owns the root view that mounted content goes into, and routes
 * the back press through handleBackPressed.
 */
public abstract class BaseActivity extends Activity {
    public FrameLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.rootView = new FrameLayout(this);
        // rootView is null until onCreate runs.
        setContentView(this.rootView);
    }

    @Override
    public void onBackPressed() {
        // Subclasses override handleBackPressed. Its default falls through to the platform back
        // behaviour.
        handleBackPressed();
    }

    public void handleBackPressed() {
        super.onBackPressed();
    }
}
