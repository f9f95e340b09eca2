/*
 * Pairs a required ArgDescriptor with an optional owning ArgList and a LazyHolder built from a
 * Supplier that receives this holder.
 */
package unnamed;

public final class StateHolder {
    public final ArgDescriptor state;
    public final LazyHolder lazyValue;
    public final ArgList owner;

    public StateHolder(ArgList owner, ArgDescriptor state) {
        // A null state throws before any field is set.
        state.getClass();
        this.state = state;
        this.owner = owner;
        this.lazyValue = new LazyHolder(new Supplier(5, this));
    }

    public final ArgDescriptor getState() {
        return this.state;
    }

    public StateHolder(ArgDescriptor argDescriptor) {
        this(null, argDescriptor);
    }
}
