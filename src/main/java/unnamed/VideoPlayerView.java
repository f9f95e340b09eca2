/*
 * Plays a video from a URL inside a black FrameLayout and paints a progress bar and a paused icon
 * over it. A full-size TextureView reports its surface to this listener. Once the texture is
 * available and videoUrl is set, startPlayback builds a Surface and a MediaPlayer and prepares
 * them asynchronously; releasePlayer frees both and stops progress updates. updateTransform crops
 * the video to fill the view whenever the view or texture size changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

public final class VideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * Pixels per dp: dispatchDraw multiplies its sizes by this value, so at 2.0 the bar is 6 px
     * tall with a 20 px margin.
     */
    public final float density;
    public final ValueSupplier errorHandler;

    public final TextureView textureView;

    public MediaPlayer mediaPlayer;
    public Surface surface;
    public String videoUrl;

    public int videoWidth;
    public int videoHeight;

    /**
     * paused changes only in togglePlayPause and decides whether dispatchDraw paints the play
     * icon. prepared guards the player calls here and is cleared by releasePlayer.
     */
    public boolean paused;
    public boolean prepared;

    public final Paint progressPaint;
    public final Path playIconPath;

    public final ProgressRunnable progressUpdater;

    public VideoPlayerView(Context context, float density, ValueSupplier errorHandler) {
        super(context);
        this.density = density;
        this.errorHandler = errorHandler;
        this.textureView = new TextureView(context);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.playIconPath = new Path();
        this.setWillNotDraw(false);
        this.setFocusable(false);
        // Child views, including the TextureView, are clipped to the outline that is set just
        // below.
        this.setClipToOutline(true);
        OutlineProvider outlineProvider = new OutlineProvider(2, this);
        this.setOutlineProvider(outlineProvider);
        this.setBackgroundColor(Color.BLACK);
        this.textureView.setSurfaceTextureListener(this);
        this.addView(this.textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setOnClickListener(new ButtonClickHandler(6, this));
        this.progressUpdater = new ProgressRunnable(15, this);
    }

    public final void startPlayback(SurfaceTexture s) {
        // Releasing first means a restart never leaves an earlier player or Surface alive.
        releasePlayer();
        Surface surface = this.surface = new Surface(s);
        MediaPlayer mediaPlayer = new MediaPlayer();
        this.mediaPlayer = mediaPlayer;
        String url = this.videoUrl;

        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
            // prepareAsync returns at once, and the outcome arrives through the listeners set
            // above. An exception from any of these calls goes to errorHandler, and mediaPlayer
            // and surface stay assigned until the next releasePlayer.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            this.errorHandler.invoke();
        }

    }

    // Scales the texture so the video covers the whole view (center crop).
    public final void updateTransform() {
        // Skipped until the video size is known and the view has a width, so nothing is divided by
        // a zero video size.
        if (this.videoWidth > 0 && this.videoHeight > 0 && this.getWidth() != 0) {
            // TextureView stretches the frame to the view, so the matrix undoes that stretch and
            // applies the larger fill ratio about the center. A 1000x500 view and a 1920x1080
            // video give a scale of 0.521, an x factor of 1.0 and a y factor of 1.125, which crops
            // the top and bottom.
            float scale = Math.max((float) this.getWidth() / (float) this.videoWidth, (float) this.getHeight() / (float) this.videoHeight);
            Matrix matrix = new Matrix();
            matrix.setScale(scale * (float) this.videoWidth / (float) this.getWidth(), scale * (float) this.videoHeight / (float) this.getHeight(), (float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F);
            this.textureView.setTransform(matrix);
        }

    }

    public final void releasePlayer() {
        // Pending progress redraws are cancelled before the player goes away.
        this.removeCallbacks(this.progressUpdater);

        // An exception from release is swallowed, so the surface is still released and the fields
        // are still reset.
        try {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.release();
            }
        } catch (Exception e) {
        }

        this.mediaPlayer = null;
        this.prepared = false;
        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
        }

        this.surface = null;
    }

    public final void togglePlayPause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // Does nothing until the player is prepared; invalidate redraws the view so the icon shows
        // or hides at once.
        if (mediaPlayer != null && this.prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                this.paused = true;
            } else {
                mediaPlayer.start();
                this.paused = false;
            }
            this.invalidate();
        }

    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.getClass();
        super.dispatchDraw(canvas);
        MediaPlayer mp = this.mediaPlayer;
        if (this.mediaPlayer != null && this.prepared) {
            int max = mp.getDuration();
            // The duration can be zero or negative, so the divisor is kept at 1 or more and the
            // ratio is clamped to the range 0 to 1.
            if (max < 1) {
                max = 1;
            }

            // progress bar along the bottom edge
            float progress = MathUtils.clamp((float) mp.getCurrentPosition() / (float) max, 0.0F, 1.0F);
            // The track spans the width minus a margin on each side and sits barMargin above the
            // bottom edge. The filled part ends at the margin plus progress times the track
            // length: a width of 400, a margin of 20 and a progress of 0.5 give a right edge of
            // 200.
            float barHeight = 3.0F * this.density;
            float barMargin = 10.0F * this.density;
            this.progressPaint.setStyle(Paint.Style.FILL);
            this.progressPaint.setColor(1442840575);
            canvas.drawRoundRect(barMargin, (float) this.getHeight() - barMargin - barHeight, (float) this.getWidth() - barMargin, (float) this.getHeight() - barMargin, barHeight / 2.0F, barHeight / 2.0F, this.progressPaint);
            this.progressPaint.setColor(-251658241);
            canvas.drawRoundRect(barMargin, (float) this.getHeight() - barMargin - barHeight, ((float) this.getWidth() - barMargin * 2.0F) * progress + barMargin, (float) this.getHeight() - barMargin, barHeight / 2.0F, barHeight / 2.0F, this.progressPaint);
            // play icon in the center while paused
            if (this.paused) {
                float iconRadius = 22.0F * this.density;
                this.progressPaint.setColor(-1945104366);
                canvas.drawRoundRect((float) this.getWidth() / 2.0F - iconRadius, (float) this.getHeight() / 2.0F - iconRadius, (float) this.getWidth() / 2.0F + iconRadius, (float) this.getHeight() / 2.0F + iconRadius, 12.0F * this.density, 12.0F * this.density, this.progressPaint);
                this.progressPaint.setColor(-1);
                this.playIconPath.reset();
                // The triangle's flat side sits 0.4 triWidth left of center and its tip 0.9
                // triWidth right of center, spanning 2 triSize vertically.
                float triSize = 7.5F * this.density;
                float triWidth = 6.8F * this.density;
                this.playIconPath.moveTo((float) this.getWidth() / 2.0F - triWidth * 0.4F, (float) this.getHeight() / 2.0F - triSize);
                this.playIconPath.lineTo((float) this.getWidth() / 2.0F + triWidth * 0.9F, (float) this.getHeight() / 2.0F);
                this.playIconPath.lineTo((float) this.getWidth() / 2.0F - triWidth * 0.4F, (float) this.getHeight() / 2.0F + triSize);
                this.playIconPath.close();
                canvas.drawPath(this.playIconPath, this.progressPaint);
            }
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.releasePlayer();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.updateTransform();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceTexture.getClass();
        // Starting only when no player exists keeps a repeated availability callback from
        // restarting playback.
        if (this.videoUrl != null && this.mediaPlayer == null) {
            this.startPlayback(surfaceTexture);
        }

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surfaceTexture.getClass();
        // Returning true lets the TextureView release the SurfaceTexture itself; the player is not
        // released here.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceTexture.getClass();
        this.updateTransform();
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        surfaceTexture.getClass();
    }
}
