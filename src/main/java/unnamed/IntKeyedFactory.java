/*
 * Item provider that ignores the key and returns a new RadiusEffect built from its radius on every
 * call; equality and hash use only radius.
 */
package unnamed;

public final class IntKeyedFactory implements ItemProvider {

    public final int radius;

    public IntKeyedFactory(int radius) {
        this.radius = radius;
    }

    @Override
    public final ItemView getItem(ItemKey key) {
        return new RadiusEffect(this.radius);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof IntKeyedFactory && ((IntKeyedFactory) other).radius == this.radius;
    }

    @Override
    public final int hashCode() {
        return this.radius;
    }
}
