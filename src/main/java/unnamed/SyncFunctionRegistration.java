/*
 * Registers one named synchronous function on a JS decorators bridge object. attach gathers the
 * blocking and async flags, the argument types as an array, and the return type code from the
 * definition's signature. It then wraps itself, the method queue and the app context in a
 * ReflectiveFunctionBody that serves the calls.
 */
package unnamed;

import expo.modules.kotlin.jni.ExpectedType;
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject;

import kotlin.jvm.functions.Function1;

public final class SyncFunctionRegistration extends ArgumentResolver {
    public final FunctionDefinition definition;
    public final Function1 handler;

    public SyncFunctionRegistration(String name, StateHolder[] closureTypeConstructors, FunctionDefinition functionDefinition, Function1 handler) {
        super(name, closureTypeConstructors);
        // Throws on a null name, but only after the superclass has already received it.
        name.getClass();
        this.definition = functionDefinition;
        this.handler = handler;
    }

    @Override
    public final void attach(AppContext appContext, JSDecoratorsBridgingObject thisObject, String methodQueue) {
        methodQueue.getClass();
        boolean block = isBlocking();
        boolean isAsync = this.isAsync;
        ExpectedType[] argTypes = getArgumentTypes().toArray(new ExpectedType[0]);
        int cppType = this.definition.signature.getReturnType().typeCode;
        ReflectiveFunctionBody body = new ReflectiveFunctionBody(this, methodQueue, appContext);
        thisObject.registerSyncFunction(name, block, isAsync, argTypes, cppType, body);
    }
}
