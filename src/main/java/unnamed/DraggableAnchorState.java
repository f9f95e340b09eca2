package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Tracks which two anchors bracket a drag offset and decides when the drag has passed halfway
 * toward one of them. updateTarget writes the offset and velocity into the shared
 * AnchoredDraggableState and picks startValue and endValue around the new offset. It then measures
 * the gap between those two anchors. Once the offset is at least half that gap away from the
 * current anchor, it asks confirmValueChange before committing the anchor in the drag direction.
 */
public final class DraggableAnchorState {
    public Object endValue;
    public float distance;
    public final AnchoredDraggableState state;
    public Object startValue;

    public DraggableAnchorState(AnchoredDraggableState state) {
        this.state = state;
        // Stays NaN until an updateTarget call finds a previous offset to compare with.
        this.distance = Float.NaN;
    }

    /**
     * Sets the offset with a last known velocity of 0.
     */
    public static void snapTo(DraggableAnchorState anchorState, float newOffset) {
        anchorState.updateTarget(newOffset, 0.0f);
    }

    public final void updateTarget(float newOffset, float lastKnownVelocity) {
        AnchoredDraggableState dragState = this.state;
        FloatState floatState = dragState.offset;
        float previous = floatState.getFloatValue();
        floatState.setFloatValue(newOffset);
        dragState.lastVelocity.setFloatValue(lastKnownVelocity);
        // On the first placement there is no previous offset and so no direction, so the anchors
        // and distance are left untouched.
        if (Float.isNaN(previous)) {
            return;
        }
        boolean forward = newOffset >= previous;
        Anchors anchors = dragState.anchors();
        MutableState currentState = dragState.currentState;
        float currentPosition = anchors.positionOf(currentState.getValue());
        if (floatState.getFloatValue() == currentPosition) {
            // Sitting exactly on an anchor: look one pixel further in the drag direction.
            float nudged = floatState.getFloatValue() + (forward ? 1.0f : -1.0f);
            Object adjacentAnchor = dragState.anchors().adjacentAnchor(forward, nudged);
            if (adjacentAnchor == null) {
                adjacentAnchor = currentState.getValue();
            }
            if (forward) {
                this.startValue = currentState.getValue();
                this.endValue = adjacentAnchor;
            } else {
                this.startValue = adjacentAnchor;
                this.endValue = currentState.getValue();
            }
        } else {
            Object lowerAnchor = dragState.anchors().adjacentAnchor(false, floatState.getFloatValue());
            Object lower = lowerAnchor == null ? currentState.getValue() : lowerAnchor;
            Object upperAnchor = dragState.anchors().adjacentAnchor(true, floatState.getFloatValue());
            Object upper = upperAnchor == null ? currentState.getValue() : upperAnchor;
            this.startValue = lower;
            this.endValue = upper;
        }
        Anchors anchors2 = dragState.anchors();
        Object startAnchor = this.startValue;
        startAnchor.getClass();
        float startPosition = anchors2.positionOf(startAnchor);
        Anchors anchors3 = dragState.anchors();
        Object endAnchor = this.endValue;
        endAnchor.getClass();
        // If both ends resolved to anchors at the same position, distance is 0 and the halfway
        // test below always passes.
        this.distance = Math.abs(startPosition - anchors3.positionOf(endAnchor));
        // Example: start at 0, end at 100 and the current anchor at 0 give a distance of 100; an
        // offset of 60 is 60 away, which is at least 50, so the anchor in the drag direction is
        // offered.
        if (Math.abs(floatState.getFloatValue() - dragState.anchors().positionOf(currentState.getValue())) >= this.distance / 2.0f) {
            Object target;
            if (forward) {
                target = this.endValue;
            } else {
                target = this.startValue;
            }
            if (target == null) {
                target = currentState.getValue();
            }
            if ((Boolean) ((Function1) dragState.confirmValueChange).invoke(target)) {
                dragState.commit(target);
            }
        }
    }
}
