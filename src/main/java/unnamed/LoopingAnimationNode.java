/*
 * Animation node that restarts a coroutine-driven loop over three animatable floats and redraws
 * through a delegated cached draw node. The constructor clamps the initial fraction to the range 0
 * to 1. isAnimating reports whether that fraction is above zero, so 1.5 becomes 1.0 and animates,
 * while -0.2 becomes 0 and does not.
 */
package unnamed;

public final class LoopingAnimationNode extends AnimationNode {

  public LoopingAnimationNode(
      long delay,
      long duration,
      BrushSpec fromBrush,
      BrushSpec toBrush,
      float startFraction,
      float fractionFromValue,
      float toFraction,
      float animationSpeed) {
    super(delay, duration, fromBrush, toBrush, startFraction, toFraction, animationSpeed);
    fraction = MathUtils.clamp(fractionFromValue, 0.0f, 1.0f);
    // The draw node's action holds this node, and delegation attaches the draw node to it.
    CachedDrawNode invalidator = ObjectUtils.newCachedDrawNode(new InvalidateAction(this, 0));
    delegateNode(invalidator);

    this.invalidator = invalidator;
  }

  public final CachedDrawNode invalidator;

  public AnimationJob animationJob;
  public AnimatableFloat startValue;
  public AnimatableFloat targetValue;
  public AnimatableFloat speed;

  public float fraction;

  @Override
  public void startAnimation() {
    // Any running loop is cancelled first, so at most one job started here is kept in
    // animationJob.
    JobHandle job = animationJob;
    if (job != null) {
      job.cancel(null);
    }
    // A new loop starts only while the node is attached and its scope is active; otherwise the old
    // job stays cancelled.
    if (attached && ScopeFactory.isActive(nodeScope())) {
      // Missing animatables are created lazily: start and target begin at 0, and speed at 0.1.
      // Values kept from an earlier run are reused.
      if (startValue == null) {
        startValue = AnimatableFactory.create(0.0F);
      }

      if (targetValue == null) {
        targetValue = AnimatableFactory.create(0.0F);
      }

      if (speed == null) {
        speed = AnimatableFactory.create(0.1F);
      }

      animationJob = CloseFinallyKt.launchCoroutine(nodeScope(), null, null, new AnimationLoop(12, null, this), 3);
    }
  }

  @Override
  public void resetAnimationValues() {
    // Nulling these makes the next startAnimation create fresh animatables; -1 marks the start
    // time as unset.
    startValue = null;
    targetValue = null;
    speed = null;
    animationStartTime = -1;
  }

  @Override
  public void cancelInvalidation() {
    EmptyAnnotations.invalidateDraw(invalidator);
  }

  @Override
  public void invalidateNode() {
    invalidator.resetDraw();
  }

  @Override
  public boolean isAnimating() {
    return fraction > 0.0F;
  }
}
