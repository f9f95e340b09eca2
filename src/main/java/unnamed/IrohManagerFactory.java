package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A lazy initializer of the net module (kind 28, the only one): the module's iroh endpoint
 * manager, keeping its key in the app's key-value store and sending its events through the module.
 */
public final class IrohManagerFactory implements Function0 {
    public final int kind;
    public final NsdService module;

    public IrohManagerFactory(int kind, NsdService module) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 28) {
            throw new IllegalArgumentException("Unknown kind " + this.kind);
        }
        // Every call builds a new manager, store and handler, so one shared manager needs this to
        // run only once.
        return new IrohEndpointManager(module.getReactContext(), new KeyValueStore(module.getReactContext()), new MixedRoleHandler(module));
    }
}
