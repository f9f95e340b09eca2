/*
 * Holds two Parts and reports the first Part's key as its own key; the second takes no part in
 * getKey.
 */
package unnamed;

public final class NamedPairSource extends NamedSource {
    public final Part first;
    public final Part second;

    public NamedPairSource(Part first, Part second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String getKey() {
        return this.first.key;
    }
}
