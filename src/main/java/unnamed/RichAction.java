package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The controller's checks that capture a value, one per kind: 17 tells whether the character at
 * an index is part of the run linking to value, 20 whether a style has the inline flag value.
 */
public final class RichAction implements Function1 {
    public final RichTextController controller;
    public final int kind;
    public final Object value;

    public RichAction(RichTextController controller, int kind, Object value) {
        this.controller = controller;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 17: {
                // The argument is a character index into the document; an index outside the text
                // makes charAt throw.
                int index = ((Number) argument).intValue();
                EditorBuffer document = this.controller.document;
                // A line break never counts as linked, so a link run stops at its line's break
                // even when the style there carries the same link.
                return document.text.charAt(index) != '\n' && ObjectUtils.areEqual(document.styleAt(index).link, this.value);
            }
            case 20:
                return RichTextController.isStyleFlagSet((CellStyle) argument, (InlineStyle) this.value);
            default:
                Unreachable.fail();
                return null;
        }
    }
}
