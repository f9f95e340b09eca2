package unnamed;

/**
 * A density whose pixels per dp and font scale are always 1, whatever the kind.
 */
public final class UnitScale implements Density {
    public final int kind;

    public UnitScale(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getDensity() {
        // Every kind returns 1, so no scaling ever happens.
        switch (kind) {
            case 0:
                return 1.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final float getFontScale() {
        switch (kind) {
            case 0:
                return 1.0f;
            default:
                return 1.0f;
        }
    }
}
