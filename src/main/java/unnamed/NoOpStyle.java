/*
 * Shared singleton BaseStyle subclass that adds no behavior of its own.
 */
package unnamed;

public final class NoOpStyle extends BaseStyle {
  public static final NoOpStyle INSTANCE = new NoOpStyle();
}
