/*
 * Horizontal alignment choices with fixed integer codes, where UNRECOGNIZED is -1.
 */
package unnamed;

public enum HorizontalAlignment
        implements NumberedEnum {
    UNSPECIFIED_HORIZONTAL_ALIGNMENT(0),
    START(1),
    CENTER_HORIZONTALLY(2),
    END(3),
    UNRECOGNIZED(-1),
    ;

    public final int value;

    HorizontalAlignment(int value) {
        this.value = value;
    }
}
