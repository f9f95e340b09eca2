/*
 * Holds the single ColorSource for a tint-and-alpha color filter and reports it in toString, with
 * no other behaviour.
 */
package unnamed;

public final class TintAndAlphaColorFilterParams implements FilterParams {

    public final ColorSource colorProvider;

    public TintAndAlphaColorFilterParams(ColorSource colorProvider) {
        this.colorProvider = colorProvider;
    }

    @Override
    public final String toString() {
        return "TintAndAlphaColorFilterParams(colorProvider=" + this.colorProvider + "))";
    }
}
