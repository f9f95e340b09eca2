/*
 * Function reference to the ByteData constructor that takes a JavaScriptTypedArray. The shared
 * instance is declared with arity 1 and wraps each array it is given in a new ByteData.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import kotlin.jvm.functions.Function1;

public final class TypedArrayConstructorRef extends FunctionReferenceBase implements Function1 {
   public static final TypedArrayConstructorRef CONSTRUCTOR_REF = new TypedArrayConstructorRef(1, ByteData.class, "<init>", "<init>(Lexpo/modules/kotlin/jni/JavaScriptTypedArray;)V", 0);

   @Override
   public final Object invoke(Object value) {
      JavaScriptTypedArray array = (JavaScriptTypedArray)value;
      // A null array fails here with NullPointerException.
      array.getClass();
      return new ByteData(array);
   }

   public TypedArrayConstructorRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
