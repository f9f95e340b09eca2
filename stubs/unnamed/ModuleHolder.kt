// Stand-in for Expo's view definition builder (invented name here) and what it builds: a module's
// native view with its events, props (each set through a setter function) and functions, and the
// registry where a view's definition is found from the view (React Native's view-manager registry).
package unnamed

import android.view.View
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/** Built by a module's definition; type is the view's own argument type. */
class ModuleHolder(val viewClass: KClass<out View>, type: LazyType, private val appContext: AppContext) {
  private val events = mutableListOf<String>()
  private val props = linkedMapOf<String, PropertySpec>()
  private val functions = linkedMapOf<String, FunctionSpec>()

  /** Runs after each update of the view's props, once every prop of it is set. */
  var didUpdateProps: ((View) -> Unit)? = null

  fun appContext(): AppContext = appContext

  fun events(vararg names: String) {
    events += names
  }

  fun props(): MutableMap<String, PropertySpec> = props

  fun functions(): MutableMap<String, FunctionSpec> = functions

  /** The definition a module lists: the view's name (its class's), class and declared events. */
  fun build(): ViewDefinition = ViewDefinition(viewClass.java.simpleName, viewClass, events.toList())
}

class ViewDefinition(val name: String, val viewClass: KClass<out View>, val events: List<String>)

/** A prop: JavaScript's value, converted to type, goes to setter as (view, value). */
class PropertySpec(val name: String, val type: ArgType, val setter: (Any?, Any?) -> Any?)

/** The view holders of the modules defined in this process, by view class. */
object ViewRegistry {
  private val holders = ConcurrentHashMap<Class<*>, ModuleHolder>()

  @JvmStatic fun register(holder: ModuleHolder) {
    holders[holder.viewClass.java] = holder
  }

  @JvmStatic fun holderOf(view: View): ModuleHolder? = holders[view.javaClass]
}
