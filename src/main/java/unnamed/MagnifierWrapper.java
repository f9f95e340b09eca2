package unnamed;

import android.widget.Magnifier;

public class MagnifierWrapper implements MagnifierController {

    public final Magnifier magnifier;

    public MagnifierWrapper(Magnifier magnifier) {
        this.magnifier = magnifier;
    }

    /**
     * Only the source center is used; magnifierCenter and zoom are ignored by this wrapper.
     */
    @Override
    public void show(long sourceCenter, long magnifierCenter, float zoom) {
        // x is packed in the high 32 bits, y in the low 32 bits
        this.magnifier.show(Float.intBitsToFloat((int) (sourceCenter >> 32)), Float.intBitsToFloat((int) (sourceCenter & 0xffffffffL)));
    }

    public final void dismiss() {
        this.magnifier.dismiss();
    }

    // width in the high 32 bits, height in the low 32 bits
    public final long getPackedSize() {
        // The mask stops a negative height from sign-extending over the width bits; width 100 and
        // height 50 pack to 429496729650.
        return (((long) this.magnifier.getWidth()) << 32) | (((long) this.magnifier.getHeight()) & 4294967295L);
    }

    public final void update() {
        this.magnifier.update();
    }
}
