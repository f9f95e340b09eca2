package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import kotlin.jvm.functions.Function1;

public final class TypedArrayConstructorFunction extends FunctionReferenceBase implements Function1 {
    /**
     * Shared arity-1 reference to the TypedArrayWrapper constructor. Each invoke creates a new
     * wrapper.
     */
    public static final TypedArrayConstructorFunction TYPED_ARRAY_CONSTRUCTOR = new TypedArrayConstructorFunction(1, TypedArrayWrapper.class, "<init>", "<init>(Lexpo/modules/kotlin/jni/JavaScriptTypedArray;)V", 0);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Arguments that are not a JavaScriptTypedArray throw ClassCastException.
        JavaScriptTypedArray p0 = (JavaScriptTypedArray) obj;
        return new TypedArrayWrapper(p0);
    }

    public TypedArrayConstructorFunction(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }
}
