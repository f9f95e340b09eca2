package unnamed;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsProvider;

/**
 * React Native feature flags of the preview (variant 0) and release (variant 1) channels.
 */
public final class PreviewFlags implements ReactNativeFeatureFlagsProvider {
    /**
     * Fixed at construction, so one provider serves one channel for its lifetime.
     */
    public final int variant;

    public PreviewFlags(int variant) {
        this.variant = variant;
    }
}
