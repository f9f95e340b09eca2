/*
 * Stores an evaluator, a Cache and a type function behind KeyProvider. getType returns the stored
 * function, and getKey always returns null, so this holder never supplies a key function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TypedKeyHolder implements KeyProvider {
    public final Function2 evaluator;
    public final Cache scope;
    public final Function1 typeFunction;

    public TypedKeyHolder(Function2 evaluator, Function1 typeFunction, Cache scope) {
        this.evaluator = evaluator;
        this.scope = scope;
        this.typeFunction = typeFunction;
    }

    @Override
    public final Function1 getKey() {
        return null;
    }

    @Override
    public final Function1 getType() {
        return this.typeFunction;
    }
}
