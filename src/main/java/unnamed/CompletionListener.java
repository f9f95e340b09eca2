package unnamed;

import android.media.MediaPlayer;

/**
 * At the end the video shows as paused, ready to play again from the start.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerView player;

    public CompletionListener(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.player.paused = true;
        // Redraws so the paused state shows; playback itself is not restarted here.
        this.player.invalidate();
    }
}
