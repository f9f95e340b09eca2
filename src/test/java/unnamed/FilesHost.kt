/*
 * Hosts every module from every loaded package in a ModuleHost over the Robolectric application,
 * so tests reach ElraniaFilesModule by function name. For change events from that module, it keeps
 * only the body's "event" value, in arrival order. call returns the raw result, promise casts it,
 * await reads the settled value, and error gives the rejection code.
 */
package unnamed

import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.ModuleHost
import org.robolectric.RuntimeEnvironment

/** The files module hosted as the app registers it, called by name as JavaScript calls it. */
class FilesHost {
  val app = RuntimeEnvironment.getApplication()
  val react = ReactApplicationContext(app)
  val host = ModuleHost(react).apply { PackageSource.loadPackages().flatMap { it.getModules() }.forEach { register(it) } }
  val events = mutableListOf<Any?>()

  init {
    // Events from other modules and events with other names are dropped, so tests can compare
    // plain lists such as ["started", "change"].
    host.eventListener = { module, name, body -> if (module == "ElraniaFilesModule" && name == "change") events += body["event"] }
  }

  fun call(function: String, vararg args: Any?) = host.call("ElraniaFilesModule", function, args.toList())

  fun promise(function: String, vararg args: Any?) = call(function, *args) as ModuleHost.JsPromise

  fun await(function: String, vararg args: Any?) = promise(function, *args).get()

  /**
   * The `!!` throws if the promise settled without an error.
   */
  fun error(function: String, vararg args: Any?) = promise(function, *args).error!!.code
}
