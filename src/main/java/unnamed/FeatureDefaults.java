/*
 * Feature flag whose isEnabled reports disabled unless an implementer overrides it.
 */
package unnamed;

public interface FeatureDefaults extends FeatureFlag {
    @Override
    public default boolean isEnabled() {
        return false;
    }
}
