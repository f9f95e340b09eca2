package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Style changes by a string, one per kind: 12 sets the link to value, or clears it when value is
 * null.
 */
public final class LinkAction implements Function1 {
    public final String value;
    public final int kind;

    public LinkAction(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object style) {
        // Any kind but 12 fails. In mask 239, binary 11101111, only bit 16 is clear, so the false
        // and null arguments other than the link are ignored.
        if (this.kind != 12) {
            Unreachable.fail();
            return null;
        }
        // Mask 239 keeps everything but the link.
        return CellStyle.copy((CellStyle) style, false, false, false, false, this.value, null, null, null, 239);
    }
}
