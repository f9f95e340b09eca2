/*
 * Three-component float vector for animations, exposing v1, v2 and v3 by index 0 to 2 through the
 * AnimVector accessors. Generic animation code can read, write and clear a vector of any size
 * through index access, reset and newZero. Equality, hashing and the text form cover all three
 * components.
 */
package unnamed;

public final class AnimVector3D extends AnimVector {

    public float v1;
    public float v2;
    public float v3;

    public AnimVector3D(float v1, float v2, float v3) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    @Override
    public final float getComponent(int index) {
        // Indexes outside 0 to 2 read as 0 instead of throwing.
        switch (index) {
            case 0: {
                return this.v1;
            }
            case 1: {
                return this.v2;
            }
            case 2: {
                return this.v3;
            }
            default: {
                return 0f;
            }
        }
    }

    @Override
    public final int getSize() {
        return 3;
    }

    @Override
    public final AnimVector newZero() {
        // Returns a fresh zero vector and leaves this one unchanged.
        return new AnimVector3D(0f, 0f, 0f);
    }

    @Override
    public final void reset() {
        this.v1 = 0f;
        this.v2 = 0f;
        this.v3 = 0f;
    }

    @Override
    public final void setComponent(float value, int index) {
        // Indexes outside 0 to 2 are silently ignored.
        switch (index) {
            case 0: {
                this.v1 = value;
                return;
            }
            case 1: {
                this.v2 = value;
                return;
            }
            case 2: {
                this.v3 = value;
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof AnimVector3D && ((AnimVector3D) other).v1 == this.v1 && ((AnimVector3D) other).v2 == this.v2 && ((AnimVector3D) other).v3 == this.v3;
    }

    @Override
    public final int hashCode() {
        // Multiplies v1's hash by 31 and folds it with v2 through the helper, then adds v3's hash.
        return Float.hashCode(this.v3) + OutlinedHelpers.hashFloat(this.v2, Float.hashCode(this.v1) * 0x1F, 0x1F);
    }

    @Override
    public final String toString() {
        float first = this.v1;
        float second = this.v2;
        float third = this.v3;
        // The helper builds the text up to the v3 label, so v3 is appended separately after it.
        StringBuilder builder = OutlinedHelpers.startBuilder("AnimationVector3D: v1 = ", first, ", v2 = ", second,
                ", v3 = ");
        builder.append(third);
        return builder.toString();
    }
}
