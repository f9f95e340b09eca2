/*
 * Action that emits Unit through an event emitter taken from the registry. Kind 0 uses the view
 * event table, and any other kind uses the module event table.
 */
package unnamed;

import kotlin.Unit;

public final class UnitCallback implements ActionCallback {
   public final int kind;
   public final EventRegistry registry;

   public UnitCallback(EventRegistry registry, int kind) {
      this.kind = kind;
      this.registry = registry;
   }

   @Override
   public final Object invoke() {
      Unit result;
      switch (kind) {
         case 0:
            result = emitViewEvent(registry);
            break;
         default:
            result = emitModuleEvent(registry);
      }

      return result;
   }

   /**
    * Both emit helpers take the emitter from slot 1 of their property table and return the same
    * Unit they emitted.
    */
   private static Unit emitModuleEvent(EventRegistry registry) {
      EventEmitter emitter = registry.get(ModuleEventProperties.properties[1]);
      Unit unit = Unit.INSTANCE;
      emitter.emit(unit);
      return unit;
   }

   private static Unit emitViewEvent(EventRegistry registry) {
      EventEmitter emitter = registry.get(ViewEventProperties.properties[1]);
      Unit unit = Unit.INSTANCE;
      emitter.emit(unit);
      return unit;
   }
}
