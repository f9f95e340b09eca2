/*
 * Runs application startup: it sets the build channel, loads native libraries through SoLoader,
 * applies the React Native feature flag overrides for that channel, initializes ContextFactory and
 * turns on edge-to-edge. The module list is cached in AppState.packages and shared by onCreate and
 * onConfigurationChanged, so whichever runs first loads it and later calls reuse it.
 */
package app.elrania

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.react.views.view.setEdgeToEdgeFeatureFlagOn
import com.facebook.soloader.SoLoader
import java.io.IOException
import unnamed.AppConfig
import unnamed.AppState
import unnamed.BuildChannel
import unnamed.Callbacks
import unnamed.ContextFactory
import unnamed.Initializer
import unnamed.LazyHolder
import unnamed.PackageSource
import unnamed.PreviewFlags
import unnamed.StableFlags
import unnamed.Unreachable

class MainApplication : Application() {

  private val reactHost = LazyHolder(Initializer(21, this))

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    val packages =
        AppState.packages
            ?: run {
              val loaded =
                  PackageSource.loadPackages()
                      .flatMap { entry -> entry.getModules() }
              AppState.packages = loaded
              loaded
            }
    // Each listener runs once per package, so 3 packages and 2 listeners give 6 calls on every
    // configuration change.
    for (pkg in packages) {
      for (listener in Callbacks.listeners) {
        listener.invoke()
      }
    }
  }

  override fun onCreate() {
    super.onCreate()
    // The lookup seeks the entry named STABLE and falls back to STABLE, so the channel resolves to
    // STABLE either way.
    AppConfig.channel = BuildChannel.entries.find { channel -> channel.name == "stable".uppercase() } ?: BuildChannel.STABLE
    try {
      SoLoader.init(this, OpenSourceMergedSoMapping)
    } catch (e: IOException) {
      // If the native libraries cannot be loaded, startup stops here and skips the flags, context
      // setup and module loading.
      Unreachable.report(e)
      return
    }
    // These overrides go through the native interop class, so they come after SoLoader.init.
    when (AppConfig.channel) {
      BuildChannel.STABLE ->
          ReactNativeFeatureFlagsCxxInterop.override(StableFlags(0))
      BuildChannel.PREVIEW ->
          ReactNativeFeatureFlagsCxxInterop.override(PreviewFlags(0))
      BuildChannel.RELEASE ->
          ReactNativeFeatureFlagsCxxInterop.override(PreviewFlags(1))
      else ->
          Unreachable.fail()
    }
    ContextFactory.initialize()
    setEdgeToEdgeFeatureFlagOn()
    val packages =
        AppState.packages
            ?: run {
              val loaded =
                  PackageSource.loadPackages()
                      .flatMap { entry -> entry.getModules() }
              AppState.packages = loaded
              loaded
            }
    for (pkg in packages) {}
  }

  companion object {
    private const val zeroCode: Int = 0
  }
}
