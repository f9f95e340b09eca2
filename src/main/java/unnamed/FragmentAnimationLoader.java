/*
 * Works out and loads the enter or exit animation for a fragment in an operation, returned wrapped
 * as AnimationOrAnimator, or null when there is none. The order is fixed: nothing when the root
 * view has a LayoutTransition, then the fragment's createAnimator, then a resource from its
 * animation info, then a default picked from its transition style. The first call resets the
 * fragment's animation resources, so the result, null included, is cached and returned on every
 * later call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.elrania.R;

public final class FragmentAnimationLoader extends OperationEffect {

    public final boolean isEnter;
    /**
     * Valid only once hasLoaded is true; a null here then means no animation, not that nothing has
     * been computed yet.
     */
    public AnimationOrAnimator cachedAnimation;
    public boolean hasLoaded;

    public FragmentAnimationLoader(FragmentOperation transition, boolean isEnter) {
        super(transition);
        transition.getClass();
        this.isEnter = isEnter;
    }

    public final AnimationOrAnimator createAnimation(Context context) {
        if (hasLoaded) {
            return cachedAnimation;
        }

        FragmentOperation transition = (FragmentOperation) this.operation;
        HostFragment fragment = transition.fragment;
        // A target state of 2 selects the alternate resources from the info and also steers the
        // default choices below.
        boolean useAlt = transition.targetState == 2;
        FragmentAnimInfo info = fragment.animationInfo;
        // With no animation info, both the transition style and the resource id stay 0, which
        // gives a null result unless createAnimator supplies one.
        int transitStyle = info == null ? 0 : info.transitStyle;
        int animResId;
        if (isEnter) {
            animResId = useAlt
                    ? (info != null ? info.altEnterAnimRes : 0)
                    : (info != null ? info.enterAnimRes : 0);
        } else {
            animResId = useAlt
                    ? (info != null ? info.altExitAnimRes : 0)
                    : (info != null ? info.exitAnimRes : 0);
        }

        // The resources were read above, before this reset clears them on the fragment; a second
        // pass would find zeros, which is why the result is cached.
        fragment.setAnimations(0, 0, 0, 0);
        View view = fragment.rootView;
        if (view != null && view.getTag(R.id.visible_removing_fragment_view_tag) != null) {
            fragment.rootView.setTag(R.id.visible_removing_fragment_view_tag, null);
        }

        Object loaded = null;
        ViewGroup container = fragment.rootView;
        // A root view with a LayoutTransition gets no animation here, leaving loaded null.
        if (container == null || container.getLayoutTransition() == null) {
            Animator animator = fragment.createAnimator(useAlt);
            if (animator != null) {
                loaded = new AnimationOrAnimator(animator);
            } else {
                // The transition style is consulted only when the info gave no resource id; a
                // style not listed below yields -1, which is then used as the resource id.
                if (animResId == 0 && transitStyle != 0) {
                    int defaultAnim;
                    if (transitStyle == 4097) {
                        defaultAnim = useAlt
                                ? R.animator.fragment_open_enter
                                : R.animator.fragment_open_exit;
                    } else if (transitStyle == 4099) {
                        defaultAnim = useAlt
                                ? R.animator.fragment_fade_enter
                                : R.animator.fragment_fade_exit;
                    } else if (transitStyle == 4100) {
                        defaultAnim = useAlt
                                ? FileNames.resolveResourceId(context, android.R.attr.activityOpenEnterAnimation)
                                : FileNames.resolveResourceId(context, android.R.attr.activityOpenExitAnimation);
                    } else if (transitStyle == 8194) {
                        defaultAnim = useAlt
                                ? R.animator.fragment_close_enter
                                : R.animator.fragment_close_exit;
                    } else if (transitStyle == 8197) {
                        defaultAnim = useAlt
                                ? FileNames.resolveResourceId(context, android.R.attr.activityCloseEnterAnimation)
                                : FileNames.resolveResourceId(context, android.R.attr.activityCloseExitAnimation);
                    } else {
                        defaultAnim = -1;
                    }
                    animResId = defaultAnim;
                }

                if (animResId != 0) {
                    // The resource type name decides the loader: an "anim" resource is tried first
                    // as a view Animation, any other type as an Animator.
                    String resType = context.getResources().getResourceTypeName(animResId);
                    boolean isAnim = "anim".equals(resType);
                    boolean loadedAnim = false;
                    if (isAnim) {
                        try {
                            Animation animation = AnimationUtils.loadAnimation(context, animResId);
                            if (animation != null) {
                                loaded = new AnimationOrAnimator(animation);
                            }
                            loadedAnim = true;
                        } catch (Resources.NotFoundException e) {
                            throw e;
                        } catch (RuntimeException ignored) {
                            loadedAnim = false;
                        }
                    }

                    if (!loadedAnim) {
                        try {
                            Animator animatorResult = AnimatorInflater.loadAnimator(context, animResId);
                            if (animatorResult != null) {
                                loaded = new AnimationOrAnimator(animatorResult);
                            }
                        } catch (RuntimeException e) {
                            // If an "anim" resource also fails as an Animator, that error is
                            // thrown; for other types the resource gets a last try as an
                            // Animation, whose errors propagate.
                            if (isAnim) {
                                throw e;
                            }
                            Animation animation = AnimationUtils.loadAnimation(context, animResId);
                            if (animation != null) {
                                loaded = new AnimationOrAnimator(animation);
                            }
                        }
                    }
                }
            }
        }

        cachedAnimation = (AnimationOrAnimator) loaded;
        hasLoaded = true;
        return (AnimationOrAnimator) loaded;
    }
}
