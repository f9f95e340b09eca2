/*
 * Creates a single shared value type named "Boolean" whose defaults come from DefaultSpec.BOOLEAN,
 * built once and exposed through INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class BooleanType extends ValueType {
    public static final BooleanType INSTANCE;

    static {
        BooleanType type = new BooleanType(
                "Boolean",
                DefaultSpec.BOOLEAN);

        INSTANCE = type;
    }

    public BooleanType(String name, Function1 defaultSpec) {
        super(name, defaultSpec);
    }
}
