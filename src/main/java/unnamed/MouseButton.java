/*
 * Three mouse buttons, with ordinals 0 for Left, 1 for Middle and 2 for Right.
 */
package unnamed;

public enum MouseButton {
    Left,
    Middle,
    Right
}
