package unnamed;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsProvider;

/**
 * React Native feature flags of the stable channel.
 */
public final class StableFlags implements ReactNativeFeatureFlagsProvider {
    public final int variant;

    public StableFlags(int variant) {
        this.variant = variant;
    }
}
