package unnamed;

/**
 * Stand-in: makes the model an owner keeps, one kind each. Kind 1 makes a ResettableQueue.
 */
public final class ModelFactory {
    public final int kind;

    public ModelFactory(int kind) {
        this.kind = kind;
    }

    public final ClearableModel create() {
        switch (this.kind) {
            case 1:
                return new ResettableQueue();
            default:
                throw new IllegalStateException("No model of kind " + this.kind);
        }
    }
}
