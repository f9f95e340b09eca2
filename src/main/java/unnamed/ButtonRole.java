package unnamed;

/**
 * The buttons of the attachment bar; ActionButton picks each one's icon by this order.
 */
public enum ButtonRole {
    /**
     * Reordering changes which icon each button gets, since ActionButton goes by this order.
     */
    START,
    CENTER,
    END,
    WIDTH,
    COPY,
    DELETE
}
