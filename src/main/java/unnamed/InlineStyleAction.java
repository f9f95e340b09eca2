/*
 * Maps a CellStyle to a new one with one inline flag set or cleared, passing the flag and setting
 * fixed at construction to RichTextController.applyStyleFlag.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Sets or clears one inline flag on a style.
 */
public final class InlineStyleAction implements Function1 {
    public final RichTextController controller;
    public final InlineStyle type;
    public final boolean enabled;

    public InlineStyleAction(RichTextController controller, InlineStyle type, boolean enabled) {
        this.controller = controller;
        this.type = type;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object style) {
        return RichTextController.applyStyleFlag((CellStyle) style, this.type, this.enabled);
    }
}
