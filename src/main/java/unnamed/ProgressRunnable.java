package unnamed;

/**
 * Repeating redraws, one per kind: 15 redraws the video player's progress bar every 250 ms while
 * it plays.
 */
public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final VideoPlayerView player;

    public ProgressRunnable(int kind, VideoPlayerView player) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public void run() {
        if (this.kind != 15) {
            Unreachable.fail();
            return;
        }
        VideoPlayerView player = this.player;
        player.invalidate();
        // The loop ends by itself once the player is gone or not prepared. One last redraw still
        // happens.
        if (player.mediaPlayer != null && player.prepared) {
            player.postDelayed(this, 250L);
        }
    }
}
