// Stand-in for Compose composables of the app screen (invented name here): each is restartable
// and records its arguments in the composer.
package unnamed

object AppScreenKt {
  @JvmStatic fun screenContent(
    onAction: ActionCallback?,
    key: ModuleKey?,
    enabled: Boolean,
    config: Config?,
    sink: Sink?,
    source: Source?,
    cache: Cache?,
    composer: Composer,
    changed: Int,
  ) {
    composer.startRestartGroup(0x53435245)
    composer.record(onAction, key, enabled, config, sink, source, cache)
    composer.endRestartGroup(ScreenContentLambda(onAction, key, enabled, config, sink, source, cache, changed))
  }
}
