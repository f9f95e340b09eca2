/*
 * Supplies a pixel amount on demand: invoke converts a fixed value through the stored Density, 125
 * for kind 0 and for any unrecognised kind, and 56 for kind 1.
 */
package unnamed;

public final class DpToPxProvider implements ActionCallback {

    public final int kind;
    public final Density density;

    public DpToPxProvider(Density density, int kind) {
        this.kind = kind;
        this.density = density;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.density.toPx(125.0f);
            case 1:
                return this.density.toPx(56.0f);
            default:
                return this.density.toPx(125.0f);
        }
    }
}
