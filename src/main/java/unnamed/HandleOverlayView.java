/*
 * Draws and drives a resize overlay for the image or video block the editor points at: an outline
 * with a handle on each side edge, which the user drags to scale the block. resolveTargetIndex
 * picks the block, preferring a set target over the hover index, and refreshTarget fades the
 * outline in through hoverAmount. A press on a handle passes the block to setHiddenPs and records
 * a target scale and left edge, and doFrame eases the drawn values toward them each frame. On
 * release runMorph animates to the final scale with a ScaleCommitAction as its end action, and
 * resetAnimation unwinds any drag or morph that is cut short.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

import app.elrania.modules.ElraniaEditorView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HandleOverlayView extends View implements Choreographer.FrameCallback {
    /**
     * Fractions of the content width that a drag snaps to when it comes within 0.02 of one; for
     * example, a raw 0.51 becomes 0.5.
     */
    public static final double[] SNAP_SCALES = {0.25d, 0.5d, 0.75d, 1.0d};
    public final EditorHost host;
    public final float density;
    public final Paint paint;
    public final RectF tempRect;
    public final Matrix shaderMatrix;
    /**
     * Index of the block in the current drag or morph, or -1 before any. The release and reset
     * paths refresh this block.
     */
    public int activeIndex = -1;
    public boolean dragging;
    /**
     * True while a morph runs. Together with dragging, it makes computeRect build the rect from
     * the stored geometry instead of the editor's rect.
     */
    public boolean animating;
    // 0 = no handle pressed, 1 = left handle, 2 = right handle
    public int handleSide;
    /**
     * Handle center minus touch x at press. It is added to every move x so the edge does not jump
     * to the finger.
     */
    public float touchOffset;
    /**
     * Press progress, 0 at rest and 1 pressed, possibly overshooting 1 under the
     * OvershootInterpolator. It grows only the pressed handle in computeHandleRect.
     */
    public float pressAmount;
    public ValueAnimator pressAnimator;
    /**
     * Block center x at press; a drag resizes the block symmetrically about it.
     */
    public float anchorX;
    public float startLeft;
    public float startTop;
    /**
     * Height over width, kept so the drawn rect keeps the block's proportions as its width
     * changes.
     */
    public float aspectRatio = 1.0f;
    /**
     * Scale the block had when the current drag or morph began.
     */
    public double baseScale = 1.0d;
    /**
     * Scale the latest move asks for; doFrame eases currentScale toward it.
     */
    public double targetScale = 1.0d;
    public double currentScale = 1.0d;
    /**
     * Left edge the latest move asks for. doFrame eases startLeft toward it, so startLeft is the
     * drawn left edge during a drag.
     */
    public float targetLeft;
    public boolean showPercent;
    public ActionCallback endAction;
    public ValueAnimator morphAnimator;
    /**
     * Snap scale seen on the previous move, or -1, so feedback fires only on entering a snap.
     */
    public double lastSnap = -1.0d;
    public boolean snapped;
    /**
     * Prevents posting a second Choreographer callback before the pending doFrame runs.
     */
    public boolean frameScheduled;
    /**
     * Explicit target. Any value of 0 or more takes priority over hoverIndex.
     */
    public int targetIndex = -1;
    public int hoverIndex = -1;
    /**
     * Index refreshTarget last acted on, so the fade restarts only when the resolved index
     * changes.
     */
    public int lastIndex = -1;
    public ValueAnimator hoverAnimator;
    /**
     * Outline visibility from 0 to 1. onDraw draws nothing at 0, and presses need at least 0.5.
     */
    public float hoverAmount;

    public HandleOverlayView(Context context, EditorHost editorHost) {
        super(context);
        this.host = editorHost;
        this.density = editorHost.editorView.getDensity();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tempRect = new RectF();
        this.shaderMatrix = new Matrix();
        // setFocusable(false) keeps the overlay out of focus navigation.
        setFocusable(false);
    }

    /**
     * Re-resolves the index and restarts the fade only when it changed; an unchanged index just
     * redraws.
     */
    public final void refreshTarget() {
        int index = resolveTargetIndex();
        if (index == this.lastIndex) {
            invalidate();
            return;
        }
        this.lastIndex = index;
        ValueAnimator valueAnimator = this.hoverAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (index >= 0 && hasContent(index)) {
            // With the system animator duration scale at 0, the outline jumps to full visibility
            // instead of animating.
            if (Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f) {
                this.hoverAmount = 1.0f;
                invalidate();
                return;
            }
            this.hoverAmount = 0.0f;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(140L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new OverlayAnimatorUpdate(this, 0));
            animator.start();
            // Kept so the next index change or a detach can cancel this fade.
            this.hoverAnimator = animator;
            return;
        }
        // With no index, or no image or video content, the outline hides at once.
        this.hoverAmount = 0.0f;
        invalidate();
    }

    public final boolean hasContent(int index) {
        // True only when the line's media is an image or video; null media or any other kind gives
        // false.
        CellContent cellContent = this.host.editorView.getEditor().getCore().getLineData(index).media;
        return cellContent != null && (cellContent.isImage() || cellContent.isVideo());
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // resetAnimation clears dragging, so a doFrame already posted does nothing; the fade
        // animator is cancelled as well.
        resetAnimation();
        ValueAnimator valueAnimator = this.hoverAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            return;
        }
        // Losing window focus ends any drag or morph the same way a detach does.
        resetAnimation();
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        // Cleared first so the reschedule check at the end can post the next frame.
        this.frameScheduled = false;
        if (this.dragging) {
            double target = this.targetScale;
            double current = this.currentScale;
            double delta = target - current;
            // Each frame closes 60% of the remaining gap. Easing from 0.5 toward 1.0 gives 0.8,
            // then 0.92, then 0.968, and once the gap is under 0.0015 the value is set to the
            // target.
            this.currentScale = Math.abs(delta) < 0.0015d ? this.targetScale : (delta * 0.6d) + current;
            float targetLeft = this.targetLeft;
            float left = this.startLeft;
            // The left edge converges the same way through Interpolation.mix and is set to the
            // target once within 0.5 px.
            this.startLeft = Math.abs(targetLeft - left) < 0.5f ? this.targetLeft : Interpolation.mix(targetLeft, left, 0.6f, left);
            invalidate();
            // Frames keep coming while either value is still off. Once both settle the loop stops
            // until the next move posts a callback.
            if ((Math.abs(this.targetScale - this.currentScale) > 5.0E-4d || Math.abs(this.targetLeft - this.startLeft) > 0.5f) && !this.frameScheduled) {
                this.frameScheduled = true;
                Choreographer.getInstance().postFrameCallback(this);
            }
        }
    }

    /**
     * Starts a morph of the block at index to the given scale and left edge without a drag.
     */
    public final void startMorph(int index, double scale, float left, boolean userDriven, ActionCallback actionCallback) {
        ElraniaEditorView editorView = this.host.editorView;
        RectF blockRect = editorView.getEditor().objectRect(index);
        // When there is no rect, no image or video media, the index is not the one shown, or
        // animations are off, the action runs at once with no animation.
        if (blockRect == null || !hasContent(index) || index != resolveTargetIndex() || Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f) {
            actionCallback.invoke();
            return;
        }
        // An unfinished drag or morph is ended first so its state does not mix with this one.
        if (this.dragging || this.animating) {
            resetAnimation();
        }
        float contentWidth = editorView.getEditor().getContentWidth();
        this.activeIndex = index;
        this.startLeft = blockRect.left;
        this.startTop = blockRect.top;
        // Max(1, width) avoids dividing by zero for an empty rect.
        this.aspectRatio = blockRect.height() / Math.max(1.0f, blockRect.width());
        // The start scale is the block's share of the content width, clamped to 0.2 through 1. For
        // example, 300 px of 600 gives 0.5.
        double blockScale = MathUtils.clampDouble(blockRect.width() / contentWidth, 0.2d, 1.0d);
        this.baseScale = blockScale;
        this.currentScale = blockScale;
        // Morphs started here show no percentage label.
        this.showPercent = false;
        // A video playing in this block is stopped before the block is passed to setHiddenPs.
        if (editorView.videoPs == index) {
            editorView.stopVideo();
        }
        // The editor block is passed to setHiddenPs and refreshed, while onDraw paints its bitmap
        // at the animated rect.
        editorView.getEditor().setHiddenPs(index);
        editorView.getEditor().refreshObject(index);
        runMorph(index, scale, left, userDriven, actionCallback);
    }

    /**
     * Animates over 180 ms from the current scale, left edge and base scale to the targets.
     * MorphUpdateListener gets both ends of each value, and MorphEndListener gets actionCallback.
     */
    public final void runMorph(int index, double scale, float left, boolean userDriven, ActionCallback actionCallback) {
        this.animating = true;
        // Stored so that resetAnimation runs it if this morph is cut short outside a drag.
        this.endAction = actionCallback;
        // Start values are read before the old morph is cancelled, so an interrupting morph starts
        // from the values current at this moment.
        double fromScale = this.currentScale;
        float fromLeft = this.startLeft;
        double fromBaseScale = this.baseScale;
        ValueAnimator valueAnimator = this.morphAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(180L);
        animator.setInterpolator(new PathInterpolator(0.2f, 0.9f, 0.25f, 1.0f));
        animator.addUpdateListener(new MorphUpdateListener(this, fromScale, scale, fromLeft, left, userDriven, index, fromBaseScale));
        animator.addListener(new MorphEndListener(this, actionCallback));
        animator.start();
        this.morphAnimator = animator;
    }

    /**
     * Ends any drag, morph and press animation and leaves the block showing in the editor again.
     */
    public final void resetAnimation() {
        int index = this.activeIndex;
        boolean wasDragging = this.dragging;
        boolean wasActive = wasDragging || this.animating;
        // A pending end action is used only for a morph that is not under a drag. It is read
        // before the flags clear, and running it replaces the unhide step below.
        ActionCallback actionCallback = this.animating && !wasDragging ? this.endAction : null;
        // Cleared before it is invoked, so a nested call to this method finds no action to run
        // again.
        this.endAction = null;
        this.dragging = false;
        this.animating = false;
        this.handleSide = 0;
        ValueAnimator valueAnimator = this.morphAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.morphAnimator = null;
        ValueAnimator valueAnimator2 = this.pressAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.cancel();
        }
        this.pressAmount = 0.0f;
        if (actionCallback != null) {
            actionCallback.invoke();
        } else if (wasActive && index >= 0) {
            ElraniaEditorView editorView = this.host.editorView;
            editorView.getEditor().setHiddenPs(-1);
            editorView.getEditor().refreshObject(index);
            editorView.getEditor().refreshObject(index);
            editorView.positionVideo();
        }
        invalidate();
    }

    /**
     * Fills rectF with the rect to draw, or returns null when there is no target with media.
     * During a drag or morph the rect comes from startLeft, startTop, currentScale times the
     * content width, and aspectRatio; scale 0.5 of 600 px with ratio 0.75 gives 300 by 225.
     * Otherwise it copies the editor's object rect, or returns null if there is none.
     */
    public final RectF computeRect(RectF rectF) {
        int index = resolveTargetIndex();
        if (index < 0 || !hasContent(index)) {
            return null;
        }
        if (this.dragging || this.animating) {
            float width = (float) (this.currentScale * this.host.editorView.getEditor().getContentWidth());
            float left = this.startLeft;
            float top = this.startTop;
            rectF.set(left, top, left + width, (width * this.aspectRatio) + top);
            return rectF;
        }
        RectF blockRect = this.host.editorView.getEditor().objectRect(index);
        if (blockRect == null) {
            return null;
        }
        rectF.set(blockRect);
        return rectF;
    }

    /**
     * Returns -1 when the editor is not editable. Otherwise it returns targetIndex when that is 0
     * or more, else hoverIndex, which may itself be -1.
     */
    public final int resolveTargetIndex() {
        if (!this.host.editorView.getEditable()) {
            return -1;
        }
        int i = this.targetIndex;
        return i >= 0 ? i : this.hoverIndex;
    }

    /**
     * An unchanged hover is ignored. A change refreshes the outline, though a set targetIndex
     * still wins.
     */
    public final void setHover(int index) {
        if (this.hoverIndex == index) {
            return;
        }
        this.hoverIndex = index;
        refreshTarget();
    }

    /**
     * Changing the target ends any drag or morph on the old block before switching.
     */
    public final void setTarget(int index) {
        if (this.targetIndex == index) {
            return;
        }
        if (this.dragging || this.animating) {
            resetAnimation();
        }
        this.targetIndex = index;
        refreshTarget();
    }

    /**
     * The handle is centered on the left or right edge and grows with press amount press. At
     * press=0 it measures 6x44 dp; at press=1 it measures 8x52 dp.
     */
    public final void computeHandleRect(RectF block, boolean isLeft, float press, RectF out) {
        // At density 2 and press 0.5 the handle measures 14 by 96 px.
        float density = this.density;
        float handleWidth = ((press * 2.0f) + 6.0f) * density;
        float handleHeight = ((press * 8.0f) + 44.0f) * density;
        float edge = isLeft ? block.left : block.right;
        float halfWidth = handleWidth / 2.0f;
        float halfHeight = handleHeight / 2.0f;
        out.set(edge - halfWidth, block.centerY() - halfHeight, edge + halfWidth, block.centerY() + halfHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        // rect is null with no target or media. visibleRect additionally requires the outline to
        // be at least partly shown.
        RectF rect = computeRect(new RectF());
        RectF visibleRect = (rect != null && this.hoverAmount > 0.0f) ? rect : null;
        float density = this.density;
        // On Android 10 and later, both handles are excluded from system gestures so edge swipes
        // do not take the drag. The list is set to empty while the outline is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            List exclusionRects;
            if (visibleRect == null) {
                exclusionRects = EmptyLists.EMPTY;
            } else {
                Iterable sides = CollectionUtils.asList(new Boolean[]{Boolean.TRUE, Boolean.FALSE});
                ArrayList<Rect> list = new ArrayList<>(ListUtils.sizeOrDefault(sides, 10));
                for (Boolean side : (Iterable<Boolean>) sides) {
                    boolean isLeft = side;
                    RectF handleRect = new RectF();
                    computeHandleRect(visibleRect, isLeft, 0.0f, handleRect);
                    // Each exclusion rect is 48 dp wide around the resting handle center and
                    // reaches 6 dp past its top and bottom. For a 44 dp handle at density 2 that
                    // is 96 by 112 px.
                    float halfWidth = 24.0f * density;
                    float verticalPad = 6.0f * density;
                    list.add(new Rect((int) (handleRect.centerX() - halfWidth), (int) (handleRect.top - verticalPad), (int) (handleRect.centerX() + halfWidth),
                            (int) (verticalPad + handleRect.bottom)));
                }
                exclusionRects = list;
            }
            setSystemGestureExclusionRects(exclusionRects);
        }
        // Nothing further is drawn while the outline is hidden.
        if (rect == null || this.hoverAmount <= 0.0f) {
            return;
        }
        int index = resolveTargetIndex();
        ElraniaEditorView editorView = this.host.editorView;
        FontManager look = editorView.getEditor().getLook();
        int inkColor = look.inkColor;
        Paint paint = this.paint;
        // During a drag or morph the overlay paints the media itself at the animated rect. It uses
        // the cached bitmap scaled to cover the rect, or a faint ink fill when the bitmap is not
        // in the memory cache.
        if (this.dragging || this.animating) {
            CellContent cellContent = editorView.getEditor().getCore().getLineData(index).media;
            if (cellContent != null) {
                float radius = 10.0f * density;
                Bitmap bitmap = editorView.getEditor().getStore().memoryCache.get(cellContent.name);
                if (bitmap == null) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(ColorUtils.withAlpha(0.06f, editorView.getEditor().getLook().inkColor));
                    canvas.drawRoundRect(rect, radius, radius, paint);
                } else {
                    BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    // Cover scaling takes the larger ratio, and the overflow is centered and
                    // clipped by the rounded rect. A 400 by 300 bitmap in a 200 by 200 rect scales
                    // by max(0.5, 0.667) to about 267 by 200, shifted about 33 px left.
                    float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
                    Matrix matrix = this.shaderMatrix;
                    matrix.reset();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(((rect.width() - (bitmap.getWidth() * scale)) / 2.0f) + rect.left, ((rect.height() - (bitmap.getHeight() * scale)) / 2.0f) + rect.top);
                    bitmapShader.setLocalMatrix(matrix);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setShader(bitmapShader);
                    // Opaque white so the shader draws at full alpha.
                    paint.setColor(-1);
                    canvas.drawRoundRect(rect, radius, radius, paint);
                    // The shader is cleared because the same paint is reused for the outline and
                    // handles.
                    paint.setShader(null);
                }
            }
        }
        float cornerRadius = 10.0f * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f * density);
        paint.setColor(ColorUtils.withAlpha(this.hoverAmount * 0.7f, inkColor));
        RectF tempRect = this.tempRect;
        tempRect.set(rect);
        // The 2 dp stroke is inset by half its width so it stays inside the rect, and the corner
        // radius shrinks to match.
        float inset = 1.0f * density;
        tempRect.inset(inset, inset);
        float innerRadius = cornerRadius - density;
        canvas.drawRoundRect(tempRect, innerRadius, innerRadius, paint);
        for (boolean isLeft : new boolean[]{true, false}) {
            int side = this.handleSide;
            boolean leftPressed = side == 1;
            // Only the pressed handle grows: handleSide 1 is left, 2 is right, and 0 leaves both
            // at press 0.
            float press = (leftPressed == isLeft && side != 0) ? this.pressAmount : 0.0f;
            RectF handleRect = new RectF();
            computeHandleRect(rect, isLeft, press, handleRect);
            float centerX = handleRect.centerX();
            float centerY = handleRect.centerY();
            // Handles scale about their own centers from 80% to 100% as hoverAmount goes from 0 to
            // 1.
            float handleScale = (this.hoverAmount * 0.2f) + 0.8f;
            canvas.save();
            canvas.scale(handleScale, handleScale, centerX, centerY);
            paint.setStyle(Paint.Style.FILL);
            // soft shadow built from stacked translucent layers
            for (int layer = 4; layer > 0; layer--) {
                // Four layers, each 1.1 dp wider and shifted 1.5 dp down, at 5% black times
                // hoverAmount; where they overlap, the shadow darkens toward the handle.
                paint.setColor(ColorUtils.withAlpha(this.hoverAmount * 0.05f, -16777216));
                float spread = layer * 1.1f * density;
                float shadowOffset = 1.5f * density;
                tempRect.set(handleRect.left - spread, (handleRect.top - spread) + shadowOffset, handleRect.right + spread, handleRect.bottom + spread + shadowOffset);
                float shadowRadius = (3.0f * density) + spread;
                canvas.drawRoundRect(tempRect, shadowRadius, shadowRadius, paint);
            }
            paint.setColor(ColorUtils.withAlpha(this.hoverAmount, look.paperColor));
            float handleRadius = 3.0f * density;
            canvas.drawRoundRect(handleRect, handleRadius, handleRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0.75f * density);
            paint.setColor(ColorUtils.withAlpha(this.hoverAmount * 0.35f, inkColor));
            canvas.drawRoundRect(handleRect, handleRadius, handleRadius, paint);
            canvas.restore();
        }
        // The percentage label appears only during a drag, or during the morph that follows one,
        // since startMorph turns showPercent off.
        if (!this.showPercent || (!this.dragging && !this.animating)) {
            return;
        }
        double scale = this.currentScale;
        Context context = this.host.context;
        // The scale goes through NumberUtils.round as a percent and back to a fraction for the
        // percent formatter, with the language taken from LocaleUtils.
        String percent = NumberFormat.getPercentInstance(new Locale(LocaleUtils.language(context))).format(NumberUtils.round(scale * 100.0d) / 100.0d);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextSize(12.5f * density);
        float textWidth = paint.measureText(percent);
        float labelWidth = (20.0f * density) + textWidth;
        float labelHeight = 26.0f * density;
        float top = rect.top;
        // The label sits one corner radius above the rect. If that would put it within 4 dp of the
        // view top, it moves inside the rect, one corner radius below the rect's top edge.
        float labelTop = (top - labelHeight) - cornerRadius;
        float margin = 4.0f * density;
        if (labelTop < margin) {
            labelTop = cornerRadius + top;
        }
        // Centered on the rect but clamped to stay 4 dp inside the view's width.
        float labelLeft = MathUtils.clampFloat(rect.centerX() - (labelWidth / 2.0f), margin, (getWidth() - labelWidth) - margin);
        tempRect.set(labelLeft, labelTop, labelWidth + labelLeft, labelHeight + labelTop);
        paint.setColor(-350348000);
        float labelRadius = 8.0f * density;
        canvas.drawRoundRect(tempRect, labelRadius, labelRadius, paint);
        paint.setColor(-791070);
        // The text is centered horizontally, with its baseline 4.5 dp below the label center.
        canvas.drawText(percent, tempRect.centerX() - (textWidth / 2.0f), (4.5f * density) + tempRect.centerY(), paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        int actionMasked = motionEvent.getActionMasked();
        ElraniaEditorView editorView = this.host.editorView;
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // A new press first ends any drag or morph still running.
            if (this.dragging || this.animating) {
                resetAnimation();
            }
            int index = resolveTargetIndex();
            // Presses count only on an editable target whose outline is at least half faded in.
            if (index >= 0 && editorView.getEditable() && !(this.hoverAmount < 0.5f)) {
                RectF blockRect = editorView.getEditor().objectRect(index);
                if (blockRect == null) {
                    return false;
                }
                this.handleSide = 0;
                // Each handle's hit area spans 22 dp either side of its center and 4 dp past its
                // top and bottom. When both handles qualify, as on a block narrower than 44 dp,
                // the nearer center wins.
                float hitHalfWidth = 22.0f * this.density;
                float hitPad = 4.0f * this.density;
                float closest = Float.MAX_VALUE;
                for (boolean isLeft : new boolean[]{true, false}) {
                    RectF handleRect = new RectF();
                    computeHandleRect(blockRect, isLeft, 0.0f, handleRect);
                    float distance = Math.abs(motionEvent.getX() - handleRect.centerX());
                    if (distance <= hitHalfWidth && motionEvent.getY() >= handleRect.top - hitPad && motionEvent.getY() <= hitPad + handleRect.bottom) {
                        float distance2 = Math.abs(motionEvent.getX() - handleRect.centerX());
                        if (distance2 < closest) {
                            this.handleSide = isLeft ? 1 : 2;
                            this.touchOffset = handleRect.centerX() - motionEvent.getX();
                            closest = distance2;
                        }
                    }
                }
                // A press off both handles returns false, so this view does not take the gesture.
                if (this.handleSide == 0) {
                    return false;
                }
                float contentWidth = editorView.getEditor().getContentWidth();
                this.activeIndex = index;
                // The press records the block's geometry. anchorX becomes the fixed center, and
                // lastSnap is set to -1 so the first snap gives feedback.
                this.anchorX = blockRect.centerX();
                this.startLeft = blockRect.left;
                this.targetLeft = blockRect.left;
                this.startTop = blockRect.top;
                this.aspectRatio = blockRect.height() / Math.max(1.0f, blockRect.width());
                double blockScale = MathUtils.clampDouble(blockRect.width() / contentWidth, 0.2d, 1.0d);
                this.baseScale = blockScale;
                this.targetScale = blockScale;
                this.currentScale = blockScale;
                this.lastSnap = -1.0d;
                this.snapped = false;
                this.dragging = true;
                this.showPercent = true;
                if (editorView.videoPs == index) {
                    editorView.stopVideo();
                }
                editorView.getEditor().setHiddenPs(index);
                editorView.getEditor().refreshObject(index);
                ValueAnimator valueAnimator = this.pressAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                // The press animation starts from the current pressAmount, so a quick re-press
                // continues from where the release animation stopped.
                ValueAnimator pressIn = ValueAnimator.ofFloat(this.pressAmount, 1.0f);
                pressIn.setDuration(220L);
                pressIn.setInterpolator(new OvershootInterpolator(2.2f));
                pressIn.addUpdateListener(new OverlayAnimatorUpdate(this, 1));
                pressIn.start();
                this.pressAnimator = pressIn;
                // Parents may not intercept, so a scrolling parent cannot take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Starts the doFrame easing loop.
                if (!this.frameScheduled) {
                    this.frameScheduled = true;
                    Choreographer.getInstance().postFrameCallback(this);
                }
                return true;
            }
            return false;
        }
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (!this.dragging) {
                return this.dragging;
            }
            float contentWidth = editorView.getEditor().getContentWidth();
            float compoundPaddingLeft = editorView.getEditor().getCompoundPaddingLeft();
            // The finger's distance from the anchor is half the new width, mirrored on both sides.
            // With the anchor at 300 and finger plus offset at 420, the edges are 180 and 420.
            float halfSpan = Math.abs((motionEvent.getX() + this.touchOffset) - this.anchorX);
            float anchor = this.anchorX;
            float left = anchor - halfSpan;
            float right = anchor + halfSpan;
            float overshoot = 0.04f * contentWidth;
            // rubber-band past the content edges
            if (left < compoundPaddingLeft) {
                // Past the left padding edge only 30% of the excess is kept, capped at 4% of the
                // content width. With content 600, padding 20 and left at -30, the excess is 50,
                // 15 of it is kept, and left becomes 5.
                left = compoundPaddingLeft - Math.min(overshoot, (compoundPaddingLeft - left) * 0.3f);
            }
            float maxRight = compoundPaddingLeft + contentWidth;
            if (right > maxRight) {
                // The same rubber band applies past the right bound of padding plus content width.
                right = Math.min(overshoot, ((right - compoundPaddingLeft) - contentWidth) * 0.3f) + maxRight;
            }
            float width = right - left;
            float minWidth = 0.2f * contentWidth;
            // Below 20% of the content width the shortfall is damped to 30%, with a floor of 10%,
            // and the width is re-centered on the span's midpoint. With content 600 and width 90,
            // the result is 120 - 9 = 111.
            if (width < minWidth) {
                width = Math.max(0.1f * contentWidth, minWidth - ((minWidth - width) * 0.3f));
                left = ((left + right) / 2.0f) - (width / 2.0f);
            }
            double scale = width / contentWidth;
            double[] snapScales = SNAP_SCALES;
            int length = snapScales.length;
            int i = 0;
            Double snap = null;
            // The first snap scale within 0.02 wins; the scales are 0.25 apart, so at most one can
            // match.
            while (true) {
                if (i >= length) {
                    break;
                }
                double candidate = snapScales[i];
                if (Math.abs(scale - candidate) <= 0.02d) {
                    snap = candidate;
                    break;
                }
                i++;
            }
            if (snap != null) {
                scale = snap;
                float snapWidth = (float) (snap * contentWidth);
                // The snapped width is re-centered on the dragged span and clamped within the
                // padding bounds. At 0.5 of 600, left stays between the padding and the padding
                // plus 300.
                left = MathUtils.clampFloat(((width / 2.0f) + left) - (snapWidth / 2.0f), compoundPaddingLeft, Math.max(compoundPaddingLeft, maxRight - snapWidth));
                // Feedback fires once on entering a snap, not on every move while held there.
                if (this.lastSnap != snap.doubleValue()) {
                    editorView.getEditor().performSnapFeedback(false);
                }
            }
            // Leaving all snaps resets lastSnap to -1, so re-entering the same snap gives feedback
            // again.
            this.lastSnap = snap != null ? snap.doubleValue() : -1.0d;
            this.snapped = snap != null;
            this.targetScale = scale;
            this.targetLeft = left;
            if (!this.frameScheduled) {
                this.frameScheduled = true;
                Choreographer.getInstance().postFrameCallback(this);
            }
            return true;
        }
        // Other actions just report whether a drag is in progress.
        if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
            return this.dragging;
        }
        if (!this.dragging) {
            return this.dragging;
        }
        // On up or cancel, parents may intercept again and the handle shrinks back over 160 ms.
        getParent().requestDisallowInterceptTouchEvent(false);
        this.dragging = false;
        ValueAnimator valueAnimator2 = this.pressAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.cancel();
        }
        ValueAnimator pressOut = ValueAnimator.ofFloat(this.pressAmount, 0.0f);
        pressOut.setDuration(160L);
        pressOut.addUpdateListener(new OverlayAnimatorUpdate(this, 2));
        pressOut.start();
        this.pressAnimator = pressOut;
        int index = this.activeIndex;
        // Cancel applies none of the dragged scale: the block gets setHiddenPs(-1), is refreshed
        // and redrawn without a morph.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            this.animating = false;
            this.handleSide = 0;
            editorView.getEditor().setHiddenPs(-1);
            editorView.getEditor().refreshObject(index);
            editorView.getEditor().refreshObject(index);
            editorView.positionVideo();
            invalidate();
            return true;
        }
        // Up clamps the target to 0.2 through 1, dropping any rubber-band overshoot, and gets the
        // left edge from host.applyScale using the block's alignment. It then morphs there, with a
        // ScaleCommitAction carrying the scale and snapped state as the end action.
        double scale = MathUtils.clampDouble(this.targetScale, 0.2d, 1.0d);
        boolean wasSnapped = this.snapped;
        CellContent cellContent = this.host.editorView.getEditor().getCore().getLineData(index).media;
        runMorph(index, scale, this.host.applyScale(cellContent != null ? cellContent.align : null, scale, index), true,
                new ScaleCommitAction(this, index, scale, wasSnapped));
        return true;
    }
}
