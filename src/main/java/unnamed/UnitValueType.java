/*
 * Provides the shared "Unit" value type, whose default comes from DefaultSpec.unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class UnitValueType extends ValueType {

    public static final UnitValueType unitInstance = new UnitValueType("Unit", DefaultSpec.unit);

    public UnitValueType(String name, Function1 defaultValue) {
        super(name, defaultValue);
    }
}
