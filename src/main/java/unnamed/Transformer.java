/*
 * A single-method interface that maps an ItemKey to a FeatureFlag.
 */
package unnamed;

public interface Transformer {
    FeatureFlag transform(ItemKey itemKey);
}
