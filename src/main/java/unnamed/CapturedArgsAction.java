package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Follows a drag with captured views, one per kind: 17 fades the image preview's backdrop and
 * buttons as the image is dragged down (the argument is the drag's progress, 0 to 1).
 */
public final class CapturedArgsAction implements Function1 {
    public final View first;
    public final View second;
    public final View third;
    public final int kind;

    public CapturedArgsAction(View first, View second, View third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object progress) {
        if (this.kind != 17) {
            Unreachable.fail();
            return null;
        }
        // Progress outside 0 to 1 is clamped first. Example: progress 0.25 gives alpha 0.75, and
        // 1.5 gives alpha 0, fully hidden.
        float alpha = 1.0f - MathUtils.clamp(((Number) progress).floatValue(), 0.0f, 1.0f);
        this.first.setAlpha(alpha);
        this.second.setAlpha(alpha);
        this.third.setAlpha(alpha);
        return Unit.INSTANCE;
    }
}
