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
)

/** A function as JavaScript calls it: its parameter types (a trailing Promise included) and body. */
class FunctionSpec(val name: String, val async: Boolean, val types: List<KType>, val body: (Array<Any?>) -> Any?)

fun ContextModule.ModuleDefinition(block: ModuleBuilder.() -> Unit): ModuleDefinition = ModuleBuilder(this).apply(block).build()
