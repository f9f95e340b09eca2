package unnamed;

public interface ConfigDefaults {

    /** The default settings instance. */
    DefaultConfig DEFAULT_INSTANCE = DefaultConfig.INSTANCE;
}
