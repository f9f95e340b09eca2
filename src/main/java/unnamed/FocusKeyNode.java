/*
 * Turns navigation keys into focus moves for a host Android view and hands focus to the Android
 * view tree when it leaves the compose hierarchy. onKeyEvent maps a key to a MoveDirection, then
 * tries the active focus target, then the focus owner's moveFocus, then FocusFinder on the root
 * view, playing the host's navigation sound when a move succeeds. bringIntoView converts a
 * requested rectangle into screen pixels for requestRectangleOnScreen. measure passes its child
 * through at the child's own size.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FocusKeyNode extends ModifierNode implements KeyInputNode, BringIntoViewNode, LayoutModifierNode, FocusOwnerNode, ObserverModifierNode {
    public final HostView owner;
    public final TaggedFunction boundsProvider = new TaggedFunction(5, this);

    public FocusKeyNode(HostView hostView) {
        this.owner = hostView;
    }

    @Override
    public final void onFocusEvent(FocusState focusState) {
    }

    @Override
    public final boolean onPreKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        int[] directions = FocusUtils.directions;
        long keyId = KeyEvents.getKeyId(keyEvent);
        boolean previous = Key.matches(keyId, Key.NavigatePrevious);
        int fallbackDirection = View.FOCUS_FORWARD;
        MoveDirection moveDirection;
        if (previous) {
            moveDirection = new MoveDirection(2);
        } else if (Key.matches(keyId, Key.NavigateNext)) {
            moveDirection = new MoveDirection(1);
        } else if (Key.matches(keyId, Key.Tab)) {
            // Shift+Tab gets the same value as NavigatePrevious and plain Tab the same value as
            // NavigateNext, so both walk the same focus order.
            int tabDirection = keyEvent.isShiftPressed() ? 2 : 1;
            moveDirection = new MoveDirection(tabDirection);
        } else if (Key.matches(keyId, Key.DirectionRight)) {
            moveDirection = new MoveDirection(4);
        } else if (Key.matches(keyId, Key.DirectionLeft)) {
            moveDirection = new MoveDirection(3);
        } else if (!Key.matches(keyId, Key.DirectionUp) && !Key.matches(keyId, Key.PageUp)) {
            if (!Key.matches(keyId, Key.DirectionDown) && !Key.matches(keyId, Key.PageDown)) {
                if (!Key.matches(keyId, Key.DirectionCenter) && !Key.matches(keyId, Key.Enter) && !Key.matches(keyId, Key.NumPadEnter)) {
                    if (!Key.matches(keyId, Key.Back) && !Key.matches(keyId, Key.Escape)) {
                        // Any other key has no direction and falls through to return false, which
                        // leaves it unconsumed.
                        moveDirection = null;
                    } else {
                        moveDirection = new MoveDirection(8);
                    }
                } else {
                    moveDirection = new MoveDirection(7);
                }
            } else {
                moveDirection = new MoveDirection(6);
            }
        } else {
            moveDirection = new MoveDirection(5);
        }
        if (moveDirection != null) {
            int direction = moveDirection.value;
            // Only events whose action code is 2 move focus; other events that have a direction
            // are left unconsumed.
            if (KeyEvents.getEventAction(keyEvent) == 2) {
                HostView hostView = this.owner;
                FocusTarget focusTarget = ((FocusOwnerImpl) hostView.getFocusOwner()).getActiveFocusTarget();
                // When the active target can move focus by itself, the key is consumed here: the
                // sound plays and moveFocus is never called.
                if (focusTarget != null && focusTarget.active && hostView.canMoveFocus(direction)) {
                    hostView.getPlayNavigationSoundEffect$ui().invoke(moveDirection, keyEvent.getRepeatCount() > 0);
                    return true;
                }
                FloatRect embeddedViewFocusRect = hostView.getEmbeddedViewFocusRect();
                FocusOwner focusOwner = hostView.getFocusOwner();
                TaggedFunction onFound = new TaggedFunction(4, moveDirection);
                Boolean moved = ((FocusOwnerImpl) focusOwner).moveFocus(direction, embeddedViewFocusRect, onFound);
                // A null result from moveFocus still counts as handled, but no sound plays.
                if (moved == null) {
                    return true;
                }
                if (moved) {
                    hostView.getPlayNavigationSoundEffect$ui().invoke(moveDirection, keyEvent.getRepeatCount() > 0);
                    return true;
                }
                // Only the two values produced by next, previous and Tab may leave toward other
                // Android views; arrow, page, center and back keys stop here unconsumed.
                if (direction != 1 && direction != 2) {
                    return false;
                }
                // Focus left the compose hierarchy: hand it to the next Android view, if any.
                Integer androidDirection = FocusUtils.toAndroidDirection(direction);
                // FOCUS_FORWARD is used when toAndroidDirection returns null.
                int intValue = androidDirection != null ? androidDirection.intValue() : fallbackDirection;
                FocusFinder focusFinder = FocusFinder.getInstance();
                View rootView = hostView.getRootView();
                rootView.getClass();
                View nextFocus = focusFinder.findNextFocus((ViewGroup) rootView, hostView.getView(), intValue);
                // With no other view to take focus, exitFocus decides the result; if another view
                // exists, the method returns false and the key stays unconsumed.
                if (nextFocus == null || nextFocus.equals(hostView)) {
                    return ((FocusOwnerImpl) hostView.getFocusOwner()).exitFocus(direction);
                }
            }
        }
        return false;
    }

    @Override
    public final Object bringIntoView(LayoutCoordinates layoutCoordinates, Producer producer, Continuation continuation) {
        // The screen position of the local origin, used to shift the rectangle from local to
        // screen coordinates.
        long offset = layoutCoordinates.localToScreen(0L);
        FloatRect rect = (FloatRect) producer.invoke();
        FloatRect translated;
        if (rect != null) {
            translated = rect.translate(offset);
        } else {
            translated = null;
        }
        // A null rectangle requests nothing. Otherwise each edge is truncated to int, so 10.7
        // becomes 10, and the host is asked with immediate set to false; the method returns Unit
        // without suspending.
        if (translated != null) {
            Rect screenRect = new Rect((int) translated.left, (int) translated.top, (int) translated.right, (int) translated.bottom);
            this.owner.requestRectangleOnScreen(screenRect, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, MeasurableChild measurable, long constraints) {
        // Constraints go to the child unchanged, and the layout takes exactly the child's width
        // and height.
        Measured measured = measurable.measure(constraints);
        int width = measured.width;
        int height = measured.height;
        LayoutBlock placement = new LayoutBlock(measured, 0);
        return measureScope.layout(width, height, AlignmentLines.EMPTY, this.boundsProvider, placement);
    }

    @Override
    public final Object getKey() {
        return "androidx.compose.ui.layout.WindowInsetsRulers";
    }
}
