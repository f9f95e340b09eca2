/*
 * Static wrappers that each pass one call through to RenderNode, TextPaint, Font.Builder or
 * FileUtils, keeping these platform API calls in one place.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.os.FileUtils;
import android.text.TextPaint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ViewHelpers {
    /**
     * Each RenderNode setter passes its value on unchanged.
     */
    public static void setAlpha(RenderNode renderNode, float value) {
        renderNode.setAlpha(value);
    }

    public static void setScaleX(RenderNode renderNode, float value) {
        renderNode.setScaleX(value);
    }

    public static void setRotationX(RenderNode renderNode, float value) {
        renderNode.setRotationX(value);
    }

    public static int getTextRunCursorBackward(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        // Asks for the cursor position before offset; the context always starts at 0.
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, Paint.CURSOR_BEFORE);
    }

    /**
     * Returns a builder for a font in the app's assets; the caller still has to call build.
     */
    public static Font.Builder createFontBuilder(AssetManager assetManager, String path) {
        return new Font.Builder(assetManager, path);
    }

    public static Font.Builder createFontBuilderFromFile(File file) {
        return new Font.Builder(file);
    }

    public static void setScaleY(RenderNode renderNode, float value) {
        renderNode.setScaleY(value);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    public static void setOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    /**
     * Passing true turns on an offscreen layer drawn with the given paint; clearCompositingLayer
     * passes false instead.
     */
    public static void setCompositingLayer(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void setClipToBounds(RenderNode renderNode, boolean clip) {
        renderNode.setClipToBounds(clip);
    }

    /**
     * FileUtils.copy reads input to its end and writes it to output; this wrapper does not close
     * either stream.
     */
    public static void copyStream(InputStream input, FileOutputStream output) throws IOException {
        FileUtils.copy(input, output);
    }

    /**
     * Forward counterpart of getTextRunCursorBackward, using CURSOR_AFTER; the text is treated as
     * left-to-right because isRtl is false.
     */
    public static int getTextRunCursorForward(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, Paint.CURSOR_AFTER);
    }

    public static void enableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void setTranslationY(RenderNode renderNode, float value) {
        renderNode.setTranslationY(value);
    }

    public static void clearCompositingLayer(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }

    /**
     * Clipping to the outline and clipping to the bounds are separate RenderNode flags, each set
     * by its own helper.
     */
    public static void setClipToOutline(RenderNode renderNode, boolean clip) {
        renderNode.setClipToOutline(clip);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }
}
