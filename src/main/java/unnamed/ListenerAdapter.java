/*
 * Adapts animation callbacks in one of two modes, chosen by the constructor. Built with an
 * AnimatedView, it shows the view on start and, unless a cancel came first, applies the visibility
 * stored in count on end. Built with an AnimationSet, it reports the set's start once per run and
 * its end only after every animator has ended, then resets for the next run.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ListenerAdapter extends AnimationCallback {
    public int count;
    public final int kind;
    public final Object target;
    public boolean started = false;


    public ListenerAdapter(AnimationSet animationSet) {
        this.kind = 1;
        this.target = animationSet;
        this.count = 0;
    }

    @Override
    public void onCancel() {
        switch (this.kind) {
            case 0:
                break;
            default:
                return;
        }
        // In view mode this flag marks a cancel, and onEnd then skips restoring the visibility.
        this.started = true;
    }

    @Override
    public final void onStart() {
        switch (this.kind) {
            case 0:
                ((AnimatedView) this.target).view.setVisibility(View.VISIBLE);
                break;
            default:
                if (!this.started) {
                    this.started = true;
                    Callbacks callbacks = ((AnimationSet) this.target).listener;
                    if (callbacks != null) {
                        callbacks.onStart();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final void onEnd() {
        switch (this.kind) {
            case 0:
                if (!this.started) {
                    ((AnimatedView) this.target).view.setVisibility(this.count);
                    return;
                }
                return;
            default:
                // count tallies the ended animators: with three animators, the third onEnd brings
                // it to 3, fires the set's onEnd, and clears count, started and running.
                int ended = this.count + 1;
                this.count = ended;
                AnimationSet animationSet = (AnimationSet) this.target;
                if (ended == ((ArrayList) animationSet.animators).size()) {
                    Callbacks callbacks = animationSet.listener;
                    if (callbacks != null) {
                        callbacks.onEnd();
                    }
                    this.count = 0;
                    this.started = false;
                    animationSet.running = false;
                    return;
                }
                return;
        }
    }

    public ListenerAdapter(AnimatedView animatedView, int visibility) {
        this.kind = 0;
        this.target = animatedView;
        this.count = visibility;
    }
}
