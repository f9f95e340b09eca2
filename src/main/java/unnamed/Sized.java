/*
 * Exposes an int count through size(); each implementer defines what it counts.
 */
package unnamed;

public interface Sized {
    int size();
}
