// Stand-in for React Native's feature-flag store: it keeps the provider that start-up installs.
package com.facebook.react.internal.featureflags

interface ReactNativeFeatureFlagsProvider

object ReactNativeFeatureFlagsCxxInterop {
  @JvmStatic var provider: ReactNativeFeatureFlagsProvider? = null
    private set

  @JvmStatic fun override(provider: ReactNativeFeatureFlagsProvider) {
    this.provider = provider
  }
}
