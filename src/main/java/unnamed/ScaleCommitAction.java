package unnamed;

/**
 * Ends a drag resize: stores the width the drag settled on; 0.995 and above is full width.
 */
public final class ScaleCommitAction implements ActionCallback {
    public final HandleOverlayView overlay;
    public final int index;
    public final double scale;
    public final boolean snapped;

    public ScaleCommitAction(HandleOverlayView overlay, int index, double scale, boolean snapped) {
        this.overlay = overlay;
        this.index = index;
        this.scale = scale;
        this.snapped = snapped;
    }

    @Override
    public Object invoke() {
        // A scale of 0.995 or more is sent as null for full width, so 0.996 stores null while 0.99
        // stores 0.99.
        this.overlay.host.applyWidth(this.index, this.scale >= 0.995d ? null : Double.valueOf(this.scale), this.snapped);
        return null;
    }
}
