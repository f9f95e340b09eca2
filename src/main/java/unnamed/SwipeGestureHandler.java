/*
 * Turns a stream of touch events into pan decisions by measuring the focal point's offset from a
 * baseline. In state 0 the first event with enough pointers begins tracking. In state 2 each move
 * checks bounds, then thresholds, distance and velocity, to fail or activate. A lift ends the
 * gesture from state 4 and fails it from any other state. An optional long-press task runs on the
 * main-thread handler and is cleared on cancel, on reset and on movement past the slop.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/** Recognizes pan (drag) gestures with configurable activation offsets, failure bounds, distance and velocity thresholds. */
public final class SwipeGestureHandler extends BaseGestureHandler {

    // --- configuration / thresholds ---
    public final float touchSlop;
    /**
     * Passed to the focal point helpers; resetConfig sets it back to false.
     */
    public boolean trackRaw;
    public final boolean continuous;

    /**
     * A gesture begins only with at least minPointers, and dropping below that count in state 4
     * fails it.
     */
    public int minPointers;
    /**
     * A pointer-down above this count cancels in state 4 and fails otherwise.
     */
    public int maxPointers;

    /**
     * Defaults to the touch slop; Float.MAX_VALUE turns the distance check off.
     */
    public float minMoveDistance;
    /**
     * Each limit below is skipped in onHandle while it still equals the Float.MAX_VALUE or
     * Float.MIN_VALUE default it starts with.
     */
    public float xThresholdMax;
    public float xThresholdMin;
    public float xBoundMin;
    public float xBoundMax;
    public float yThresholdMax;
    public float yThresholdMin;
    public float yBoundMin;
    public float yBoundMax;
    /**
     * Compared by absolute value against velocities in pixels per second.
     */
    public float velocityXLimit;
    public float velocityYLimit;
    /**
     * Compared against the Euclidean magnitude of the velocity.
     */
    public float flingLimit;

    /**
     * Delay in milliseconds before longPressRunnable runs; 0 disables both the task and the slop
     * abort.
     */
    public long longPressTimeout;
    public final DebounceTask longPressRunnable;
    /**
     * Bound to the main looper, so the long-press task runs on the UI thread.
     */
    public final Handler handler;

    // --- baseline / pointer state ---
    public float lastX;
    public float lastY;
    public float currentX;
    public float currentY;
    /**
     * Offset carried over from before the last pointer was added or lifted.
     */
    public float accumulatedX;
    public float accumulatedY;

    /**
     * Obtained when tracking begins and recycled in onReset, so it is null before the first begin.
     */
    public VelocityTracker velocityTracker;
    public float velocityX;
    public float velocityY;

    public boolean gestureActive;
    public boolean longPressed;

    public StylusState gestureState;

    /**
     * Starts with every limit unset, 1 to 10 pointers and no long-press delay, then sets the
     * minimum distance to the device touch slop in pixels.
     */
    public SwipeGestureHandler(Context context) {
        this.continuous = true;
        this.minMoveDistance = Float.MIN_VALUE;
        this.xThresholdMax = Float.MAX_VALUE;
        this.xThresholdMin = Float.MIN_VALUE;
        this.xBoundMin = Float.MIN_VALUE;
        this.xBoundMax = Float.MAX_VALUE;
        this.yThresholdMax = Float.MAX_VALUE;
        this.yThresholdMin = Float.MIN_VALUE;
        this.yBoundMin = Float.MIN_VALUE;
        this.yBoundMax = Float.MAX_VALUE;
        this.velocityXLimit = Float.MAX_VALUE;
        this.velocityYLimit = Float.MAX_VALUE;
        this.flingLimit = Float.MAX_VALUE;
        this.minPointers = 1;
        this.maxPointers = 10;
        this.longPressRunnable = new DebounceTask(18, this);
        this.handler = new Handler(Looper.getMainLooper());
        this.gestureState = new StylusState();

        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.minMoveDistance = touchSlop;
    }

    @Override
    public final boolean isContinuous() {
        return continuous;
    }

    @Override
    public final void onCancel() {
        // Removes every pending callback on the handler, including the long-press task.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onHandle(MotionEvent firstEvent, MotionEvent event) {
        if (shouldSkipEvent(event)) {
            return;
        }

        // Stylus data is read only from the first event's first pointer.
        if (firstEvent.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            this.gestureState = StylusReader.read(firstEvent);
        }

        // Captured before begin can change this.state, so the event that starts tracking skips the
        // state 2 checks.
        int currentState = this.state;
        int actionMasked = event.getActionMasked();

        // A finger change shifts the focal point, so the travelled offset is banked and the
        // baseline rebased to keep the offset continuous. For example: baseline 100, moved to 130,
        // and a new finger puts the focal point at 160; accumulated becomes 30 and last becomes
        // 160, so the offset stays 30.
        if (actionMasked == MotionEvent.ACTION_POINTER_DOWN || actionMasked == MotionEvent.ACTION_POINTER_UP) {
            this.accumulatedX += this.currentX - this.lastX;
            this.accumulatedY += this.currentY - this.lastY;
            this.currentX = EmptyAnnotations.focalX(event, trackRaw);
            this.currentY = EmptyAnnotations.focalY(event, trackRaw);
            this.lastX = this.currentX;
            this.lastY = this.currentY;
        } else {
            this.currentX = EmptyAnnotations.focalX(event, trackRaw);
            this.currentY = EmptyAnnotations.focalY(event, trackRaw);
        }

        if (currentState == 0 && event.getPointerCount() >= minPointers) {
            resetProgress();
            this.accumulatedX = 0;
            this.accumulatedY = 0;
            this.velocityX = 0;
            this.velocityY = 0;

            this.velocityTracker = VelocityTracker.obtain();
            VelocityUtils.addMovement(this.velocityTracker, event);
            begin();

            if (longPressTimeout > 0) {
                handler.postDelayed(longPressRunnable, longPressTimeout);
            }
        } else {
            if (this.velocityTracker != null) {
                VelocityUtils.addMovement(this.velocityTracker, event);
                // A unit of 1000 ms gives velocities in pixels per second.
                this.velocityTracker.computeCurrentVelocity(1000);
                this.velocityX = this.velocityTracker.getXVelocity();
                this.velocityY = this.velocityTracker.getYVelocity();
            }
        }

        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_BUTTON_RELEASE) {
            if (currentState == 4) {
                end();
            } else {
                fail();
            }
            return;
        }

        if (actionMasked == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() > maxPointers) {
            if (currentState == 4) {
                cancel();
            } else {
                fail();
            }
            return;
        }

        if (actionMasked == MotionEvent.ACTION_POINTER_UP
                && currentState == 4
                && event.getPointerCount() < minPointers) {
            fail();
            return;
        }

        if (currentState == 2) {
            // New position + accumulated offset relative to baseline
            float newX = this.currentX - this.lastX + this.accumulatedX;
            float newY = this.currentY - this.lastY + this.accumulatedY;

            // If long press is still pending and finger moved past slop, abort
            if (this.longPressTimeout > 0) {
                // Squared distances avoid a square root; with slop 8, an offset of (6, 6) gives 72
                // > 64 and fails.
                float distanceSq = newY * newY + newX * newX;
                float slopSq = touchSlop * touchSlop;
                if (distanceSq > slopSq) {
                    handler.removeCallbacksAndMessages(null);
                    fail();
                    return;
                }
            }

            // Bounds check
            if (this.xBoundMin != Float.MIN_VALUE && newX < this.xBoundMin) {
                fail();
                return;
            }
            if (this.xBoundMax != Float.MAX_VALUE && newX > this.xBoundMax) {
                fail();
                return;
            }
            if (this.yBoundMin != Float.MIN_VALUE && newY < this.yBoundMin) {
                fail();
                return;
            }
            if (this.yBoundMax != Float.MAX_VALUE && newY > this.yBoundMax) {
                fail();
                return;
            }

            // Threshold check
            if (this.xThresholdMax != Float.MAX_VALUE && newX < this.xThresholdMax) {
                activate(false);
                return;
            }
            if (this.xThresholdMin != Float.MIN_VALUE && newX > this.xThresholdMin) {
                activate(false);
                return;
            }
            if (this.yThresholdMax != Float.MAX_VALUE && newY < this.yThresholdMax) {
                activate(false);
                return;
            }
            if (this.yThresholdMin != Float.MIN_VALUE && newY > this.yThresholdMin) {
                activate(false);
                return;
            }

            // Minimum distance check
            if (this.minMoveDistance != Float.MAX_VALUE) {
                float distanceSq = newY * newY + newX * newX;
                float minDistSq = this.minMoveDistance * this.minMoveDistance;
                // With slop 8, an offset of (6, 8) gives 100 >= 64 and activates.
                if (distanceSq >= minDistSq) {
                    activate(false);
                    return;
                }
            }

            // Velocity check
            if (this.velocityXLimit != Float.MAX_VALUE && Math.abs(this.velocityX) >= Math.abs(this.velocityXLimit)) {
                activate(false);
                return;
            }
            if (this.velocityYLimit != Float.MAX_VALUE && Math.abs(this.velocityY) >= Math.abs(this.velocityYLimit)) {
                activate(false);
                return;
            }

            // Fling velocity (Euclidean magnitude)
            if (this.flingLimit != Float.MAX_VALUE) {
                float velSq = this.velocityY * this.velocityY + this.velocityX * this.velocityX;
                float flingSq = this.flingLimit * this.flingLimit;
                // For example, a velocity of (300, 400) gives 250000, which meets a limit of 500
                // squared and activates.
                if (velSq >= flingSq) {
                    activate(false);
                    return;
                }
            }
        }
    }

    @Override
    public final void resetConfig() {
        // Restores the same defaults the constructor sets, and also clears the flags, the
        // long-press delay and raw tracking.
        super.resetConfig();
        this.xThresholdMax = Float.MAX_VALUE;
        this.xThresholdMin = Float.MIN_VALUE;
        this.xBoundMin = Float.MIN_VALUE;
        this.xBoundMax = Float.MAX_VALUE;
        this.yThresholdMax = Float.MAX_VALUE;
        this.yThresholdMin = Float.MIN_VALUE;
        this.yBoundMin = Float.MIN_VALUE;
        this.yBoundMax = Float.MAX_VALUE;
        this.velocityXLimit = Float.MAX_VALUE;
        this.velocityYLimit = Float.MAX_VALUE;
        this.flingLimit = Float.MAX_VALUE;
        this.minMoveDistance = touchSlop;
        this.gestureActive = false;
        this.longPressed = false;
        this.minPointers = 1;
        this.maxPointers = 10;
        this.longPressTimeout = 0L;
        this.trackRaw = false;
    }

    @Override
    public final void resetProgress() {
        // Moving the baseline to the current point zeroes the live part of the offset and keeps
        // the accumulated part.
        this.lastX = this.currentX;
        this.lastY = this.currentY;
    }

    @Override
    public final void activate(boolean forceCancel) {
        // Rebases only on the first activation, so later offsets are measured from the activation
        // point.
        if (this.state != 4) {
            resetProgress();
        }
        super.activate(forceCancel);
    }

    @Override
    public final void onReset() {
        handler.removeCallbacksAndMessages(null);
        // The tracker is checked for null because a reset can come before any begin.
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
        this.gestureState = new StylusState();
    }
}
