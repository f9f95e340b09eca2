// Stand-in for Expo's registry of shared objects (native objects that JavaScript holds by id), in
// the package the fragments import it from: one registry for each app context and for each
// shared-object class.
package io.github.expo.modules.v2.sharedobjects

import java.util.WeakHashMap
import unnamed.ModuleBuilder

class SharedObjectRegistry private constructor() {
  companion object {
    private val registries = WeakHashMap<Any, SharedObjectRegistry>()

    private fun of(owner: Any): SharedObjectRegistry = synchronized(registries) { registries.getOrPut(owner) { SharedObjectRegistry() } }

    /** The registry of the app context the module is defined in. */
    @JvmStatic fun forModule(builder: ModuleBuilder): SharedObjectRegistry = of(builder.appContext())

    @JvmStatic fun forClass(type: Class<*>): SharedObjectRegistry = of(type)
  }
}
