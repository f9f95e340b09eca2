package unnamed;

import java.util.Objects;

/**
 * What the attachment bar shows: the alignment, the width fraction, whether the object is a plain
 * attachment, whether it is full width, and the language of the labels. Equal values need no
 * rebuild.
 */
public final class BarInfo {
    public final String align;
    public final double fraction;
    public final boolean attachment;
    public final boolean full;
    public final String language;

    public BarInfo(String align, double fraction, boolean attachment, boolean full, String language) {
        this.align = align;
        this.fraction = fraction;
        this.attachment = attachment;
        this.full = full;
        this.language = language;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BarInfo)) {
            return false;
        }
        BarInfo info = (BarInfo) other;
        // A null align or language is equal only to null.
        return Objects.equals(this.align, info.align) && this.fraction == info.fraction && this.attachment == info.attachment
                && this.full == info.full && Objects.equals(this.language, info.language);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal values hash alike.
        return Objects.hash(this.align, this.fraction, this.attachment, this.full, this.language);
    }
}
