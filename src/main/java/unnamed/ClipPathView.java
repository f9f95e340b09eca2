/*
 * An SVG renderable view whose drawn path is whatever was last stored in its public path field;
 * getPath ignores the canvas and paint it is given.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.facebook.react.bridge.ReactContext;
import com.horcrux.svg.RenderableView;

public final class ClipPathView extends RenderableView {
    public Path path;

    public ClipPathView(ReactContext reactContext) {
        super(reactContext);
    }

    @Override
    public final Path getPath(Canvas canvas, Paint paint) {
        return path;
    }
}
