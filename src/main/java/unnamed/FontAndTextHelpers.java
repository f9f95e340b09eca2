/*
 * Groups one-line static wrappers around Android font building, text selection handles and scroll
 * bar styling. Each forwards its arguments to a single platform or editor call and returns
 * nothing, except createFontBuilder, which returns a new Font.Builder over the given buffer.
 */
package unnamed;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.widget.ScrollView;

import app.elrania.R;

import java.nio.ByteBuffer;

public abstract class FontAndTextHelpers {

    public static void setWeight(Font.Builder builder, int weight) {
        builder.setWeight(weight);
    }

    public static void setTextSelectHandleRight(RichEditor editor) {
        editor.setTextSelectHandleRight(R.drawable.elrania_handle_right);
    }

    /**
     * setSlant and applySlant make the identical call.
     */
    public static void setSlant(Font.Builder builder, int slant) {
        builder.setSlant(slant);
    }

    public static Font.Builder createFontBuilder(ByteBuffer buffer) {
        return new Font.Builder(buffer);
    }

    public static void setTextSelectHandle(RichEditor editor) {
        editor.setTextSelectHandle(R.drawable.elrania_handle_middle);
    }

    public static void applySlant(Font.Builder builder, int slant) {
        builder.setSlant(slant);
    }

    public static void addFont(FontFamily.Builder builder, Font font) {
        builder.addFont(font);
    }

    public static void setVerticalScrollbarTrackDrawable(ScrollView scrollView) {
        // Passing null removes the vertical scroll bar track drawable.
        scrollView.setVerticalScrollbarTrackDrawable(null);
    }

    public static void setTextSelectHandleLeft(RichEditor editor) {
        editor.setTextSelectHandleLeft(R.drawable.elrania_handle_left);
    }
}
