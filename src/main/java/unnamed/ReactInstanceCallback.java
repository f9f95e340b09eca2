/*
 * Function applied to a ReactInstance. It first logs the stored method name with Execute on the
 * host. It then starts the payload's surface when kind is 0 and prerenders it for any other kind.
 * It returns Unit in both cases.
 */
package unnamed;

import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReactInstanceCallback implements Function1 {
   public final int kind;
   public final ReactHostImpl host;
   public final String methodName;
   public final InstancePayload payload;

   public ReactInstanceCallback(ReactHostImpl host, String methodName, InstancePayload payload, int kind) {
      this.kind = kind;
      this.host = host;
      this.methodName = methodName;
      this.payload = payload;
   }

   @Override
   public final Object invoke(Object value) {
      ReactInstance reactInstance = (ReactInstance)value;
      switch (this.kind) {
         case 0: {
            AtomicInteger counter = ReactHostImpl.counter;
            // Dereferencing the instance first makes a null argument fail before anything is
            // logged or started.
            reactInstance.getClass();
            host.log(methodName, "Execute");
            reactInstance.startSurface(payload);
            return Unit.INSTANCE;
         }
         default: {
            AtomicInteger counter = ReactHostImpl.counter;
            reactInstance.getClass();
            host.log(methodName, "Execute");
            reactInstance.prerenderSurface(payload);
            return Unit.INSTANCE;
         }
      }
   }
}
