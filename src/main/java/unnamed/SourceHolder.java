/*
 * Modifier that holds a single PathSource given at construction.
 */
package unnamed;

public final class SourceHolder extends ModifierBase {
    public SourceHolder(PathSource source) {
        this.source = source;
    }

    public final PathSource source;
}
