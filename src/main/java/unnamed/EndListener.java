package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.elrania.modules.ElraniaMarkView;

import java.util.Collections;

/**
 * Runs when an animation ends, by kind; kind 7 tells JavaScript that a mark view has drawn its
 * whole stroke.
 */
public final class EndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public EndListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            // Only kind 7 has an end action; any other kind throws when its animation ends.
            case 7:
                ((ElraniaMarkView) this.owner).getOnFinish().invoke(Collections.emptyMap());
                return;
            default:
                throw new IllegalArgumentException("No end action of kind " + this.kind);
        }
    }
}
