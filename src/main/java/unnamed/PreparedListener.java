package unnamed;

import android.media.MediaPlayer;

/**
 * Starts the video once it is prepared, fitted to the view, and starts the progress redraws.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerView player;

    public PreparedListener(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        VideoPlayerView player = this.player;
        player.prepared = true;
        player.videoWidth = mediaPlayer.getVideoWidth();
        player.videoHeight = mediaPlayer.getVideoHeight();
        // The video size is stored first so the fit uses this video's dimensions.
        player.updateTransform();
        mediaPlayer.start();
        player.paused = false;
        // Removing first leaves one progress loop; a second prepare would otherwise post a
        // duplicate updater.
        player.removeCallbacks(player.progressUpdater);
        player.post(player.progressUpdater);
    }
}
