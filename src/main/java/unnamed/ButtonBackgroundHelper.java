/*
 * Builds and maintains a MaterialButton's background as a RippleDrawable. Its content is an
 * InsetDrawable around a two-layer LayerDrawable: a surface-colored stroke shape underneath and
 * the main tinted, stroked shape on top. A separate white-tinted shape serves as the ripple mask.
 * buildBackground reads the public configuration fields once, and updateShapeModel and updateTint
 * later push changed field values into the existing layers found through getContentLayer.
 * updatePadding stores new vertical insets, builds the background whenever backgroundCreated is
 * false, and shifts the button's padding by the inset difference.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import app.elrania.R;

import com.google.android.material.button.MaterialButton;

public final class ButtonBackgroundHelper {
    /**
     * Ripple mask created by buildBackground, tinted opaque white (-1) and given the same shape
     * and overlay models as the content layers.
     */
    public ButtonShapeDrawable backgroundLayer;
    /**
     * While this stays false, every updatePadding call runs buildBackground again.
     */
    public boolean backgroundCreated = false;
    public final MaterialButton button;
    /**
     * The four insets are passed to the InsetDrawable that wraps the layered shapes; updatePadding
     * sets the top and bottom insets.
     */
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int minWidth;
    public OverlayModel overlayModel;
    public ChangeListener changeListener;
    public ShapeAppearance shapeAppearance;
    public ShapeModel shapeModel;
    public boolean shapeEnabled = true;
    public boolean strokeEnabled = false;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    /**
     * When true, the under-layer's stroke uses the theme's colorSurface; when false, its stroke
     * color is 0.
     */
    public boolean useMaterialThemeColors = false;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ColorStateList tintList;
    public boolean elevated;
    public RippleDrawable rippleDrawable;
    /**
     * Applied to the main content layer at the end of buildBackground.
     */
    public int rippleAlpha;

    public ButtonBackgroundHelper(MaterialButton materialButton, ShapeAppearance shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    // Layer 1 is the main shape, layer 0 the surface-colored stroke shape.
    public final ButtonShapeDrawable getContentLayer(boolean surfaceStroke) {
        // Walks ripple layer 0, then the InsetDrawable, then its LayerDrawable, relying on the
        // structure buildBackground creates; returns null until rippleDrawable has been set.
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (ButtonShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(surfaceStroke ? 0 : 1);
    }

    /**
     * The arguments are the new top and bottom insets. Padding moves by the inset change: with top
     * padding 10 and inset 4 changing to 6, the new padding is 12.
     */
    public final void updatePadding(int newInsetTop, int newInsetBottom) {
        MaterialButton materialButton = this.button;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        // The old insets are captured before being overwritten because the padding shift needs
        // both the old and new values.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.backgroundCreated) {
            // Runs after the new insets are stored, so the InsetDrawable is built with them.
            buildBackground();
        }
        // Start and end padding are passed back unchanged; only the vertical padding moves.
        materialButton.setPaddingRelative(paddingStart, (paddingTop + newInsetTop) - oldInsetTop, paddingEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }

    public final void buildBackground() {
        // Main layer: shape and overlay models when set, change listener, context, tint list and
        // mode, then stroke width and color.
        ButtonShapeDrawable materialShapeDrawable = new ButtonShapeDrawable(this.shapeAppearance);
        ShapeModel shapeModel = this.shapeModel;
        if (shapeModel != null) {
            materialShapeDrawable.setShapeModel(shapeModel);
        }
        OverlayModel overlayModel = this.overlayModel;
        if (overlayModel != null) {
            materialShapeDrawable.setOverlayModel(overlayModel);
        }
        ChangeListener changeListener = this.changeListener;
        if (changeListener != null) {
            materialShapeDrawable.changeListener = changeListener;
        }
        MaterialButton materialButton = this.button;
        materialShapeDrawable.setContext(materialButton.getContext());
        materialShapeDrawable.setTintList(this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            materialShapeDrawable.setTintMode(mode);
        }
        ColorStateList colorStateList = this.strokeColor;
        ShapeState shapeState = materialShapeDrawable.shapeState;
        shapeState.strokeWidth = this.strokeWidth;
        materialShapeDrawable.invalidateSelf();
        // The stroke color is compared by reference; only a different object triggers
        // onStateChange, so the color for the current state is picked up, while a width change
        // alone only invalidates.
        if (shapeState.strokeColor != colorStateList) {
            shapeState.strokeColor = colorStateList;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }
        // Under-layer with fill tint 0, so only its stroke of the same width shows, in surface
        // color or 0.
        ButtonShapeDrawable materialShapeDrawable2 = new ButtonShapeDrawable(this.shapeAppearance);
        ShapeModel shapeModel2 = this.shapeModel;
        if (shapeModel2 != null) {
            materialShapeDrawable2.setShapeModel(shapeModel2);
        }
        OverlayModel overlayModel2 = this.overlayModel;
        if (overlayModel2 != null) {
            materialShapeDrawable2.setOverlayModel(overlayModel2);
        }
        materialShapeDrawable2.setTint(0);
        int surfaceColor = this.useMaterialThemeColors ? ThemeUtils.resolveColor(materialButton, R.attr.colorSurface) : 0;
        ShapeState shapeState2 = materialShapeDrawable2.shapeState;
        shapeState2.strokeWidth = this.strokeWidth;
        materialShapeDrawable2.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        if (shapeState2.strokeColor != valueOf) {
            shapeState2.strokeColor = valueOf;
            materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
        }
        // Mask layer; it shares the shape so the ripple is clipped to the button's outline.
        ButtonShapeDrawable materialShapeDrawable3 = new ButtonShapeDrawable(this.shapeAppearance);
        this.backgroundLayer = materialShapeDrawable3;
        ShapeModel shapeModel3 = this.shapeModel;
        if (shapeModel3 != null) {
            materialShapeDrawable3.setShapeModel(shapeModel3);
        }
        OverlayModel overlayModel3 = this.overlayModel;
        if (overlayModel3 != null) {
            this.backgroundLayer.setOverlayModel(overlayModel3);
        }
        this.backgroundLayer.setTint(-1);
        ColorStateList fromColorStateList = RippleColors.fromColorStateList(this.rippleColor);
        // Index 0 is the under-layer and index 1 the main shape; getContentLayer depends on this
        // order.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable});
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        // The ripple colors come from RippleColors.fromColorStateList applied to rippleColor; the
        // content is the inset layers and the mask is backgroundLayer.
        this.rippleDrawable = new RippleDrawable(fromColorStateList, insetDrawable, this.backgroundLayer);
        materialButton.setBackground(this.rippleDrawable);
        // After the background is set, the main layer gets the ripple alpha and the button's
        // current drawable state, so it draws the right state colors at once.
        ButtonShapeDrawable contentLayer = getContentLayer(false);
        if (contentLayer != null) {
            contentLayer.setRippleAlpha(this.rippleAlpha);
            contentLayer.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Each layer that exists gets shapeModel or, when that is null, the shapeAppearance; the
     * overlay is applied only when set. Layers that are absent are skipped.
     */
    public final void updateShapeModel() {
        ButtonShapeDrawable contentLayer = getContentLayer(false);
        if (contentLayer != null) {
            ShapeModel shapeModel = this.shapeModel;
            if (shapeModel != null) {
                contentLayer.setShapeModel(shapeModel);
            } else {
                contentLayer.setShapeAppearanceModel(this.shapeAppearance);
            }
            OverlayModel overlayModel = this.overlayModel;
            if (overlayModel != null) {
                contentLayer.setOverlayModel(overlayModel);
            }
        }
        ButtonShapeDrawable contentLayer2 = getContentLayer(true);
        if (contentLayer2 != null) {
            ShapeModel shapeModel = this.shapeModel;
            if (shapeModel != null) {
                contentLayer2.setShapeModel(shapeModel);
            } else {
                contentLayer2.setShapeAppearanceModel(this.shapeAppearance);
            }
            OverlayModel overlayModel = this.overlayModel;
            if (overlayModel != null) {
                contentLayer2.setOverlayModel(overlayModel);
            }
        }
        // Uses ripple layer 2 when there are more than two layers, else layer 1; with the drawable
        // built here there are two layers, content and mask, so this is the mask.
        RippleDrawable drawable = this.rippleDrawable;
        ShapeAwareDrawable shapeAwareDrawable = null;
        if (drawable != null && drawable.getNumberOfLayers() > 1) {
            int numberOfLayers = this.rippleDrawable.getNumberOfLayers();
            RippleDrawable drawable2 = this.rippleDrawable;
            shapeAwareDrawable = numberOfLayers > 2 ? (ShapeAwareDrawable) drawable2.getDrawable(2) : (ShapeAwareDrawable) drawable2.getDrawable(1);
        }
        if (shapeAwareDrawable != null) {
            // shapeAppearance is applied first; for a ButtonShapeDrawable, the shape and overlay
            // models then override it when set.
            shapeAwareDrawable.setShapeAppearanceModel(this.shapeAppearance);
            if (shapeAwareDrawable instanceof ButtonShapeDrawable) {
                ButtonShapeDrawable materialShapeDrawable5 = (ButtonShapeDrawable) shapeAwareDrawable;
                ShapeModel shapeModel2 = this.shapeModel;
                if (shapeModel2 != null) {
                    materialShapeDrawable5.setShapeModel(shapeModel2);
                }
                OverlayModel overlayModel = this.overlayModel;
                if (overlayModel != null) {
                    materialShapeDrawable5.setOverlayModel(overlayModel);
                }
            }
        }
    }

    /**
     * Re-applies stroke width and color to the main layer and, only when that layer exists, to the
     * under-layer. The surface color is resolved only when useMaterialThemeColors is set and is
     * otherwise 0.
     */
    public final void updateTint() {
        int resolveColor = 0;
        ButtonShapeDrawable contentLayer = getContentLayer(false);
        ButtonShapeDrawable contentLayer2 = getContentLayer(true);
        if (contentLayer != null) {
            ColorStateList colorStateList = this.strokeColor;
            ShapeState shapeState = contentLayer.shapeState;
            shapeState.strokeWidth = this.strokeWidth;
            contentLayer.invalidateSelf();
            if (shapeState.strokeColor != colorStateList) {
                shapeState.strokeColor = colorStateList;
                contentLayer.onStateChange(contentLayer.getState());
            }
            if (contentLayer2 != null) {
                if (this.useMaterialThemeColors) {
                    resolveColor = ThemeUtils.resolveColor(this.button, R.attr.colorSurface);
                }
                ShapeState shapeState2 = contentLayer2.shapeState;
                shapeState2.strokeWidth = this.strokeWidth;
                contentLayer2.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(resolveColor);
                if (shapeState2.strokeColor != valueOf) {
                    shapeState2.strokeColor = valueOf;
                    contentLayer2.onStateChange(contentLayer2.getState());
                }
            }
        }
    }
}
