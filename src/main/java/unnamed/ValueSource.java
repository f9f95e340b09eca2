package unnamed;

public interface ValueSource extends BaseSource {

    /**
     * Supplies the current activity holder for this source.
     */
    ActivityHolder getValue();
}
