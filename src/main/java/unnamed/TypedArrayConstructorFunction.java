/*
 * A shared one-argument function reference to the TypedArrayWrapper constructor. invoke casts its
 * argument to JavaScriptTypedArray and returns a new wrapper, so any other argument type throws
 * ClassCastException.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import kotlin.jvm.functions.Function1;

public final class TypedArrayConstructorFunction extends FunctionReferenceBase implements Function1 {
    public static final TypedArrayConstructorFunction TYPED_ARRAY_CONSTRUCTOR = new TypedArrayConstructorFunction(1, TypedArrayWrapper.class, "<init>", "<init>(Lexpo/modules/kotlin/jni/JavaScriptTypedArray;)V", 0);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        JavaScriptTypedArray array = (JavaScriptTypedArray) value;
        return new TypedArrayWrapper(array);
    }

    public TypedArrayConstructorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
