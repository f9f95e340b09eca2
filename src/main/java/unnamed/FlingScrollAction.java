/*
 * Two per-frame callbacks for an animation that drives scrolling. Each callback feeds the change
 * since the last frame into a decay consumer or step callback. The shared FloatRef holds the value
 * already applied, so each frame applies only the difference. Either callback can cancel the
 * animation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlingScrollAction implements Function1 {
    /**
     * Chooses the branch in invoke: 0 selects the first branch, and any other value selects the
     * clamped-consume branch.
     */
    public final int variant;
    public final float target;
    /**
     * Holds the animation value applied so far, and is updated after every frame.
     */
    public final FloatRef state;
    public final ScrollConsumer decay;
    public final Function1 onStep;

    public FlingScrollAction(float target, FloatRef state, ScrollConsumer decay, Function1 onStep, int variant) {
        this.variant = variant;
        this.target = target;
        this.state = state;
        this.decay = decay;
        this.onStep = onStep;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (variant) {
            case 0 -> {
                AnimationScope scope = (AnimationScope) obj;
                // Once the animated value's magnitude reaches the target's, the last step goes
                // only up to the clamped value and the animation is cancelled.
                if (Math.abs(((Number) scope.valueState.getValue()).floatValue()) >= Math.abs(target)) {
                    float clamped = FlingSteps.clampTo(((Number) scope.valueState.getValue()).floatValue(), target);
                    float delta = clamped - state.value;
                    FlingSteps.applyDelta(scope, decay, onStep, delta);
                    scope.cancel();
                    state.value = clamped;
                } else {
                    float current = ((Number) scope.valueState.getValue()).floatValue();
                    float delta = current - state.value;
                    FlingSteps.applyDelta(scope, decay, onStep, delta);
                    // The value is read again after applyDelta instead of reusing current.
                    state.value = ((Number) scope.valueState.getValue()).floatValue();
                }
                yield Unit.INSTANCE;
            }
            default -> {
                AnimationScope scope2 = (AnimationScope) obj;
                float clamped = FlingSteps.clampTo(((Number) scope2.valueState.getValue()).floatValue(), target);
                float delta = clamped - state.value;

                float offsetAnimation;
                try {
                    // A CancellationException from the consumer cancels the animation and counts
                    // as nothing consumed.
                    offsetAnimation = decay.consume(delta);
                } catch (CancellationException cause) {
                    scope2.cancel();

                    offsetAnimation = 0f;
                }

                onStep.invoke(Float.valueOf(offsetAnimation));

                // Example: state 10, clamped 14 and 3 consumed gives offset 1, which is above 0.5,
                // so the animation stops and state becomes 13.
                float offset = delta - offsetAnimation;
                if (Math.abs(offset) > 0.5f || clamped != ((Number) scope2.valueState.getValue()).floatValue()) {
                    scope2.cancel();

                }
                // The state moves forward only by what was consumed, so any unconsumed part is not
                // counted as applied.
                state.value += offsetAnimation;
                yield Unit.INSTANCE;
            }
        };
    }
}
