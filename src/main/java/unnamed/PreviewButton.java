/*
 * Fills the smaller side of the view with a disc and centres a density-scaled icon on it; a click
 * runs the given action, and the label becomes the content description.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A round button of the image preview: a translucent dark disc with a white close or share icon.
 */
public final class PreviewButton extends View {
    public final float density;
    public final ButtonKind kind;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PreviewButton(Context context, float density, ButtonKind kind, String label, Runnable action) {
        super(context);
        this.density = density;
        this.kind = kind;
        setContentDescription(label);
        setOnClickListener(view -> action.run());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 100 by 60 view gets radius 30, so the disc touches its top and bottom edges.
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        this.paint.setColor(0x66000000);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, this.paint);
        // With density 2 the icon box is 44 px, so in a 100 by 60 view it starts at (28, 8).
        float size = 22.0f * this.density;
        // Any kind other than CLOSE draws the share icon.
        String icon = this.kind == ButtonKind.CLOSE ? "close" : "share";
        IconRenderer.draw(canvas, icon, (getWidth() - size) / 2.0f, (getHeight() - size) / 2.0f, size, 0xFFFFFFFF, 1.0f, false);
    }
}
