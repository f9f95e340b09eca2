/*
 * A shared, no-argument function reference whose invoke returns System.currentTimeMillis() boxed
 * as a Long; the constructor arguments describe the referenced method to the base class.
 */
package unnamed;

public final class CurrentTimeMillisFunction extends FunctionReferenceBase implements ActionCallback {
    public static final CurrentTimeMillisFunction CURRENT_TIME_MILLIS = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
