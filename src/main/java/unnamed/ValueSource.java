package unnamed;

public interface ValueSource extends BaseSource {

    /**
     * Supplies the current animation or animator for this source.
     */
    AnimationOrAnimator getValue();
}
