/*
 * Base for modules that reach the app context through a weak reference and send named events to a
 * sink taken from listenerHolder. getAppContext reports an error until contextRef holds a context,
 * and both dispatch methods drop events when there is no sink.
 */
package unnamed;

import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class ContextModule {
   /**
    * Starts as a weak reference to null, so get() returns null until a context is assigned; the
    * weak reference does not keep that context alive.
    */
   public WeakReference contextRef = new WeakReference((AppContext)null);
   public final LazyHolder listenerHolder = new LazyHolder(new FunctionRef(24, this));

   public static void dispatchEmpty(ContextModule module, String name) {
      module.dispatch(name, Bundle.EMPTY);
   }

   public abstract ModuleDefinition createDelegate();

   public final AppContext getAppContext() {
      AppContext context = (AppContext)this.contextRef.get();
      AppContext result = context;
      if (context == null) {
         ErrorHelper.fail("You attempted to access the app context before the module was created. Defer accessing the context until after the module initializes.");
         result = null;
      }

      return result;
   }

   public final void dispatch(String name, Bundle body) {
      // A null sink means nobody is listening, and the event is dropped without error.
      EventSink sink = (EventSink)this.listenerHolder.getValue();
      if (sink != null) {
         sink.sendEvent(name, body);
      }

   }

   public final void dispatchWithMap(String name, Map body) {
      // Throws NullPointerException for a null map before the sink is looked up.
      body.getClass();
      EventSink sink = (EventSink)this.listenerHolder.getValue();
      if (sink != null) {
         sink.sendMapEvent(name, body);
      }

   }
}
