package unnamed;

public interface InitTrigger {
    /**
     * Reading this constant runs initialize, which forces DefaultHolder to load.
     */
    boolean INITIALIZED = initialize();

    // reading the instance makes DefaultHolder initialize
    static boolean initialize() {
        DefaultHolder holder = DefaultHolder.INSTANCE;
        return true;
    }
}
