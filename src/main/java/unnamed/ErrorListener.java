package unnamed;

import android.media.MediaPlayer;

/**
 * A playback failure goes to the player's failure handler.
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayerView player;

    public ErrorListener(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.player.errorHandler.invoke();
        // Returning true marks the error handled, so MediaPlayer does not also call its completion
        // listener.
        return true;
    }
}
