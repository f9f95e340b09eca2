package unnamed;

import android.graphics.ImageDecoder;

/**
 * Decodes into a software bitmap, halving the size while the longer side stays at least max
 * pixels, as the BitmapFactory path does.
 */
public final class BitmapSizeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int max;

    public BitmapSizeListener(int max) {
        this.max = max;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        int longer = Math.max(info.getSize().getWidth(), info.getSize().getHeight());
        // The sample is always a power of two. Example: a 4000 pixel side with max 1000 gives
        // sample 4 and decodes to 1000 pixels; sample 8 would go below max.
        int sample = 1;
        while (longer / (sample * 2) >= this.max) {
            sample *= 2;
        }
        decoder.setTargetSampleSize(sample);
        // Software bitmaps can be drawn through a BitmapShader; hardware ones cannot.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
