package unnamed;

/**
 * Single-method consumer taking one untyped value.
 */
public interface Callback3 {
    void accept(Object obj);
}
