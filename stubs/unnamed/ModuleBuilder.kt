// Stand-in for Expo's module definition builder (invented name here): the DSL that a module's
// definition() runs: up to four arguments, and an async function whose last parameter is a Promise
// settles it itself.
@file:Suppress("FunctionName", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.content.Intent
import expo.modules.kotlin.events.OnActivityResultPayload
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Collects what a module's definition block declares (a name, defaulting to the module class's
 * simple name; events; functions keyed by name, where a later one of the same name replaces the
 * earlier; activity-result, destroy and new-intent handlers; views), and build copies each into a
 * ModuleDefinition. Each Function and AsyncFunction overload records its parameter types through
 * typeOf and casts the call's argument array by position.
 */
class ModuleBuilder(val module: ContextModule) {
  private var name: String = module.javaClass.simpleName
  private val events = mutableListOf<String>()
  private val functions = linkedMapOf<String, FunctionSpec>()
  private val activityResultHandlers = mutableListOf<(Activity, OnActivityResultPayload) -> Unit>()
  private val destroyHandlers = mutableListOf<() -> Unit>()
  private val newIntentHandlers = mutableListOf<(Intent) -> Unit>()
  private val views = mutableListOf<ViewDefinition>()

  fun appContext(): AppContext = module.appContext

  fun registerView(definition: ViewDefinition) {
    views += definition
  }

  fun Name(name: String) {
    this.name = name
  }

  fun Events(vararg names: String) {
    events += names
  }

  fun OnActivityResult(body: (Activity, OnActivityResultPayload) -> Unit) {
    activityResultHandlers += body
  }

  fun OnDestroy(body: () -> Unit) {
    destroyHandlers += body
  }

  fun OnNewIntent(body: (Intent) -> Unit) {
    newIntentHandlers += body
  }

  @PublishedApi internal fun add(name: String, async: Boolean, types: List<KType>, body: (Array<Any?>) -> Any?) {
    functions[name] = FunctionSpec(name, async, { types }, body)
  }

  fun <R> Function(name: String, body: () -> R) = add(name, false, emptyList()) { body() }

  // Without type arguments a lambda `{ ... }` takes this one rather than the one-argument form.
  @JvmName("FunctionWithoutArgs")
  fun Function(name: String, body: () -> Any?) = add(name, false, emptyList()) { body() }

  inline fun <R, reified P0> Function(name: String, noinline body: (P0) -> R) =
    add(name, false, listOf(typeOf<P0>())) { body(it[0] as P0) }

  inline fun <R, reified P0, reified P1> Function(name: String, noinline body: (P0, P1) -> R) =
    add(name, false, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }

  inline fun <R, reified P0, reified P1, reified P2> Function(name: String, noinline body: (P0, P1, P2) -> R) =
    add(name, false, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>())) { body(it[0] as P0, it[1] as P1, it[2] as P2) }

  inline fun <R, reified P0, reified P1, reified P2, reified P3> Function(name: String, noinline body: (P0, P1, P2, P3) -> R) =
    add(name, false, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>(), typeOf<P3>())) { body(it[0] as P0, it[1] as P1, it[2] as P2, it[3] as P3) }

  fun <R> AsyncFunction(name: String, body: () -> R) = add(name, true, emptyList()) { body() }

  @JvmName("AsyncFunctionWithoutArgs")
  fun AsyncFunction(name: String, body: () -> Any?) = add(name, true, emptyList()) { body() }

  inline fun <R, reified P0> AsyncFunction(name: String, noinline body: (P0) -> R) =
    add(name, true, listOf(typeOf<P0>())) { body(it[0] as P0) }

  inline fun <R, reified P0, reified P1> AsyncFunction(name: String, noinline body: (P0, P1) -> R) =
    add(name, true, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }

  inline fun <R, reified P0, reified P1, reified P2> AsyncFunction(name: String, noinline body: (P0, P1, P2) -> R) =
    add(name, true, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>())) { body(it[0] as P0, it[1] as P1, it[2] as P2) }

  inline fun <R, reified P0, reified P1, reified P2, reified P3> AsyncFunction(name: String, noinline body: (P0, P1, P2, P3) -> R) =
    add(name, true, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>(), typeOf<P3>())) { body(it[0] as P0, it[1] as P1, it[2] as P2, it[3] as P3) }

  inline fun <R, reified P0, reified P1, reified P2, reified P3, reified P4> AsyncFunction(name: String, noinline body: (P0, P1, P2, P3, P4) -> R) =
    add(name, true, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>(), typeOf<P3>(), typeOf<P4>())) { body(it[0] as P0, it[1] as P1, it[2] as P2, it[3] as P3, it[4] as P4) }

  fun build(): ModuleDefinition = ModuleDefinition(name, events.toList(), functions.toMap(), activityResultHandlers.toList(), destroyHandlers.toList(), newIntentHandlers.toList(), views.toList())
}
