/*
 * Gets and replaces the ScrollViewScrollState stored by an implementing object.
 */
package unnamed;

public interface ScrollStateHolder {
    ScrollViewScrollState getReactScrollViewScrollState();

    void setReactScrollViewScrollState(ScrollViewScrollState scrollViewScrollState);
}
