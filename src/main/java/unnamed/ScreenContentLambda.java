/*
 * Holds a screen's arguments and, when invoked with a Composer, forwards all of them to
 * AppScreenKt.screenContent and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
  public final ActionCallback onAction;
  public final ModuleKey key;
  public final boolean enabled;
  public final Config config;
  public final Sink sink;
  public final Source source;
  public final Cache cache;

  public ScreenContentLambda(
      ActionCallback onAction, ModuleKey key, boolean enabled, Config config, Sink sink, Source source, Cache cache, int i) {
    this.onAction = onAction;
    this.key = key;
    this.enabled = enabled;
    this.config = config;
    this.sink = sink;
    this.source = source;
    this.cache = cache;
  }

  @Override
  public final Object invoke(Object value0, Object value1) {
    Composer composer = (Composer) value0;
    ((Integer) value1).intValue();
    // The flags given to screenContent come from ComposerUtils.changedFlags applied to a fixed
    // constant, not from the caller's integer argument.
    int changed = ComposerUtils.changedFlags(12582913);
    AppScreenKt.screenContent(
        this.onAction,
        this.key,
        this.enabled,
        this.config,
        this.sink,
        this.source,
        this.cache,
        composer,
        changed);
    return Unit.INSTANCE;
  }
}
