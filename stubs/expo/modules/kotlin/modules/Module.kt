// Stand-in for Expo's Kotlin module base. It is unnamed.ContextModule (Expo's base in its compiled
// form) under its Kotlin names: definition() is createDelegate(), sendEvent is dispatchWithMap, and
// appContext is ContextModule.getAppContext().
package expo.modules.kotlin.modules

import unnamed.ContextModule
import unnamed.ModuleDefinition

abstract class Module : ContextModule() {
  abstract fun definition(): ModuleDefinition

  override fun createDelegate(): ModuleDefinition = definition()

  fun sendEvent(name: String, body: Map<String, Any?> = emptyMap()) = dispatchWithMap(name, body)
}
