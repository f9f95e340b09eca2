// Stand-in for Compose composables of a background (invented name here): each is restartable and
// records its arguments in the composer.
package unnamed

object BackgroundHandler {
  @JvmStatic fun renderContent(
    onAction: ActionCallback?,
    key: ModuleKey?,
    flag: Boolean,
    sink: Sink?,
    config: Config?,
    cache: Cache?,
    composer: Composer,
    changed: Int,
    mask: Int,
  ) {
    composer.startRestartGroup(0x42434f4e)
    composer.record(onAction, key, flag, sink, config, cache)
    composer.endRestartGroup(RenderLambda(0, mask, cache, onAction, sink, key, config, flag))
  }

  @JvmStatic fun renderLayout(
    changed: Int,
    cache: Cache?,
    composer: Composer,
    onAction: ActionCallback?,
    sink: Sink?,
    key: ModuleKey?,
    config: Config?,
    flag: Boolean,
  ) {
    composer.startRestartGroup(0x424c4159)
    composer.record(cache, onAction, sink, key, config, flag)
    composer.endRestartGroup(RenderLambda(key, onAction, flag, config, sink, cache, changed))
  }
}
