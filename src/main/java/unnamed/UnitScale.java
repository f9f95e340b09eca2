package unnamed;

/**
 * Bounds whose from and to scales are always 1, whatever the kind.
 */
public final class UnitScale implements Bounds {
    public final int kind;

    public UnitScale(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getFromScale() {
        // Every kind returns 1, so no scaling ever happens.
        switch (kind) {
            case 0:
                return 1.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final float getToScale() {
        switch (kind) {
            case 0:
                return 1.0f;
            default:
                return 1.0f;
        }
    }
}
