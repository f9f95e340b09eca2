package unnamed;

/**
 * What a splash hand-over holds: the view to remove when it is done.
 */
public abstract class SplashViewHolder {
    /**
     * Called once the hand-over is done; SplashState does nothing while it holds no view.
     */
    public abstract void remove();
}
