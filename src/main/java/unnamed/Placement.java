/*
 * Lists three placements, Left, Right and None, and holds no other state.
 */
package unnamed;

public enum Placement {
    Left,
    Right,
    None
}
