/*
 * Links native calls to module functions by reading three untyped fields according to the entry
 * point that runs and, for asynchronous calls, the kind value. call() treats payload as a
 * reflective Method and invokes it on owner, with context as the only argument. invoke(args,
 * promise) launches a coroutine on the app context's main or default scope, chosen by the
 * function's thread mode. invoke(args) runs a synchronous handler and converts its result. Each
 * entry point casts the fields to fixed types, so the instance must be built with the field layout
 * that entry point expects.
 */
package unnamed;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;
import expo.modules.kotlin.jni.JNIAsyncFunctionBody;
import expo.modules.kotlin.jni.JNIFunctionBody;
import expo.modules.kotlin.jni.PromiseImpl;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveFunctionBody
    implements JNIAsyncFunctionBody, ExpoFunctionBody, JNIFunctionBody, ExpoArgsBody {
  public final int kind;
  public final Object context;
  public final Object owner;
  public final Object payload;

  /**
   * Builds the synchronous form: kind 4, a SyncFunctionRegistration as owner and the module name
   * as payload, which is the layout invoke(Object[]) casts to.
   */
  public ReflectiveFunctionBody(
      SyncFunctionRegistration function, String moduleName, AppContext appContext) {
    this.kind = 4;
    this.owner = function;
    this.payload = moduleName;
    this.context = appContext;
  }

  @Override
  public Object call() throws IllegalAccessException, InvocationTargetException {
    Method method = (Method) this.payload;
    // context must hold a Class here, and it becomes the single argument passed to the reflective
    // call.
    Object[] arguments = {(Class) this.context};
    return method.invoke(this.owner, arguments);
  }

  @Override
  public void invoke(Object[] args, PromiseImpl promise) {
    int kind = this.kind;
    ThreadMode defaultMode = ThreadMode.DEFAULT;
    ThreadMode mainMode = ThreadMode.MAIN;
    Object context = this.context;
    Object owner = this.owner;
    Object payload = this.payload;
    // Kind 0 wraps the call in a PromiseTask before launching it. Every other kind launches
    // AsyncBodyCoroutine with the raw arguments. In both cases DEFAULT selects defaultScope, MAIN
    // selects mainScope, and any other thread mode calls Unreachable.fail.
    switch (kind) {
      case 0: {
        String name = (String) payload;
        AnyFunction function = (AnyFunction) owner;
        AppContext appContext = (AppContext) context;
        PromiseTask task = new PromiseTask(promise, function, name, args, appContext);
        ThreadMode threadMode = function.threadMode;
        if (threadMode == defaultMode) {
          CloseFinallyKt.launch(appContext.defaultScope, null, null, new PromiseCoroutine(task, null, 0), 3);
        } else if (threadMode == mainMode) {
          CloseFinallyKt.launch(appContext.mainScope, null, null, new PromiseCoroutine(task, null, 1), 3);
        } else {
          Unreachable.fail();
        }
        return;
      }
      default: {
        String name = (String) payload;
        ModuleRecord function = (ModuleRecord) owner;
        AppContext appContext = (AppContext) context;
        ThreadMode threadMode = function.threadMode;
        kotlinx.coroutines.CoroutineScope scope;
        if (threadMode == mainMode) {
          scope = appContext.mainScope;
        } else {
          if (threadMode != defaultMode) {
            Unreachable.fail();
            return;
          }
          scope = appContext.defaultScope;
        }
        CloseFinallyKt.launch(
            scope, null, null, new AsyncBodyCoroutine(promise, function, name, args, appContext, null), 3);
        return;
      }
    }
  }

  /**
   * General constructor: the caller chooses kind and must supply payload, owner and context of the
   * types that kind's branch casts to.
   */
  public ReflectiveFunctionBody(
      Object payload, Object owner, Object context, int kind) {
    this.kind = kind;
    this.payload = payload;
    this.owner = owner;
    this.context = context;
  }

  public ReflectiveFunctionBody(
      WeakReference moduleHolder, String name, ContextHolder holder, AppContext appContext, int kind) {
    this.kind = kind;
    this.payload = name;
    this.owner = holder;
    this.context = appContext;
  }

  @Override
  public Object invoke(Object[] args) throws FunctionException {
    SyncFunctionRegistration function = (SyncFunctionRegistration) this.owner;
    String moduleName = (String) this.payload;
    AppContext appContext = (AppContext) this.context;
    try {
      // Arguments are resolved against the function definition and the app context before the
      // handler runs. The handler's result then passes through the return type's converter before
      // it goes back to the caller.
      Object result = function.handler.invoke(ArgumentResolver.resolve(function, args, appContext));
      return function.definition.signature.getReturnType().converter.convert(result);
    } catch (Throwable error) {
      // Every error becomes a CodedException. Existing CodedExceptions pass through, an
      // ExpoRuntimeException becomes ERR_UNSPECIFIED_ANDROID_EXCEPTION keeping its message and
      // cause, and anything else is wrapped in UnexpectedException. The result is then thrown with
      // the function and module names attached.
      CodedException codedException;
      if (error instanceof CodedException) {
        codedException = (CodedException) error;
      } else if (error instanceof ExpoRuntimeException) {
        ExpoRuntimeException expoRuntimeException = (ExpoRuntimeException) error;
        codedException = new CodedException(
            "ERR_UNSPECIFIED_ANDROID_EXCEPTION",
            expoRuntimeException.getMessage(),
            expoRuntimeException.getCause());
      } else {
        codedException = new UnexpectedException(error);
      }
      throw new FunctionException(function.name, moduleName, codedException);
    }
  }
}
