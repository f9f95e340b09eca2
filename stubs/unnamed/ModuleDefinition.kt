// Stand-in for Expo's module definition (invented name here): what a module declares to its host,
// built by ModuleBuilder, from the DSL `ModuleDefinition { ... }` or by compiled modules.
package unnamed

import android.app.Activity
import android.content.Intent
import expo.modules.kotlin.events.OnActivityResultPayload
import kotlin.reflect.KType

class ModuleDefinition(
  val name: String,
  val events: List<String>,
  val functions: Map<String, FunctionSpec>,
  val activityResultHandlers: List<(Activity, OnActivityResultPayload) -> Unit>,
  val destroyHandlers: List<() -> Unit>,
  val newIntentHandlers: List<(Intent) -> Unit> = emptyList(),
  val views: List<ViewDefinition> = emptyList(),
)

/** A function as JavaScript calls it: its parameter types (a trailing Promise included) and body. */
open class FunctionSpec(val name: String, val async: Boolean, types: () -> List<KType>, val body: (Array<Any?>) -> Any?) {
  val types: List<KType> by lazy(types)

  /** Resolves the parameter types now rather than at the first call. */
  fun prepare() {
    types
  }
}

/** A view's async function whose result JavaScript reads as Boolean (kind 0), Double (1), Float (2), Int (3) or String (4). */
class PrimitiveFunctionSpec(name: String, args: Array<ArgType>, body: (Array<Any?>) -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int) :
  FunctionSpec(name, true, { args.map { it.kType } }, body)

/** A view's async function whose result JavaScript reads as any value. */
class ObjectFunctionSpec(name: String, args: Array<ArgType>, body: (Array<Any?>) -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int) :
  FunctionSpec(name, true, { args.map { it.kType } }, body)

fun ContextModule.ModuleDefinition(block: ModuleBuilder.() -> Unit): ModuleDefinition = ModuleBuilder(this).apply(block).build()
