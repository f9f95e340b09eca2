// Stand-in for Expo's JavaScript runtime and module registry: it hosts modules of either form
// (expo.modules.kotlin.modules.Module or the compiled unnamed.ContextModule), calls their functions
// by name with JavaScript values, settles async calls through a Promise, and hands module events,
// activity results and destroy on. It creates a module's views as React Native mounts them, sets
// their props by name and calls their functions by name.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.events.OnActivityResultPayload
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.jni.JavaScriptTypedArray
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.views.ExpoView
import java.lang.ref.WeakReference
import java.lang.reflect.Modifier
import java.util.IdentityHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import unnamed.AppContext
import unnamed.ContextModule
import unnamed.EventSink
import unnamed.FunctionSpec
import unnamed.ModuleDefinition
import unnamed.ModuleHolder
import unnamed.ViewRegistry

class ModuleHost(reactContext: ReactApplicationContext?) {
  /** Receives every module event as (module name, event name, body). */
  var eventListener: ((String, String, Map<String, Any?>) -> Unit)? = null

  /** Receives every event of a view created here as (view, event name, body). */
  var viewEventListener: ((View, String, Map<String, Any?>) -> Unit)? = null

  private val modules = linkedMapOf<String, Pair<ContextModule, ModuleDefinition>>()
  private val names = IdentityHashMap<ContextModule, String>()

  val appContext = AppContext(reactContext) { module ->
    object : EventSink {
      override fun sendEvent(name: String, body: Bundle?) = sendMapEvent(name, body?.let { toJs(it) as Map<*, *> })

      override fun sendMapEvent(name: String, body: Map<*, *>?) {
        @Suppress("UNCHECKED_CAST")
        eventListener?.invoke(names[module] ?: return, name, toJs(body ?: emptyMap<String, Any?>()) as Map<String, Any?>)
      }
    }
  }

  val definitions: List<ModuleDefinition>
    get() = modules.values.map { it.second }

  fun register(moduleClass: Class<*>): ModuleDefinition =
    register(moduleClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance() as ContextModule)

  fun register(module: ContextModule): ModuleDefinition {
    module.contextRef = WeakReference(appContext)
    val definition = module.createDelegate()
    modules[definition.name] = module to definition
    names[module] = definition.name
    return definition
  }

  fun module(name: String): ContextModule = entry(name).first

  /**
   * Calls a function as JavaScript does: a sync function's result comes back converted to a
   * JavaScript value; an async one runs here on the caller's thread and comes back as its [JsPromise].
   */
  fun call(module: String, function: String, args: List<Any?> = emptyList()): Any? =
    invoke(entry(module).second.functions[function] ?: throw CodedException("ERR_FUNCTION_NOT_FOUND", "$module.$function is not a function", null), args)

  /**
   * Creates a view of the module's view definition named [view] (its first by default) as React
   * Native mounts it; the events its definition declares go to viewEventListener.
   */
  fun createView(module: String, context: Context, view: String? = null): View {
    val definition = entry(module).second.views.firstOrNull { view == null || it.name == view } ?: throw CodedException("ERR_VIEW_NOT_FOUND", "$module has no view ${view ?: ""}", null)
    val created = definition.viewClass.java.getConstructor(Context::class.java, AppContext::class.java).newInstance(context, appContext) as ExpoView
    @Suppress("UNCHECKED_CAST")
    created.eventListener = { name, body -> if (name in definition.events) viewEventListener?.invoke(created, name, toJs(body) as Map<String, Any?>) }
    return created
  }

  /** Sets a view's props by name in one update, each converted to its declared type; then the view's after-update step runs. */
  fun setProps(view: View, props: Map<String, Any?>) {
    val holder = holderOf(view)
    for ((name, value) in props) {
      val spec = holder.props()[name] ?: throw CodedException("ERR_PROP_NOT_FOUND", "${view.javaClass.simpleName} has no prop $name", null)
      spec.setter(view, fromJs(value, spec.type.kType))
    }
    holder.didUpdateProps?.invoke(view)
  }

  /** Calls a view's function by name as JavaScript does (the view is its first argument); view functions are async. */
  fun callView(view: View, function: String, args: List<Any?> = emptyList()): Any? =
    invoke(holderOf(view).functions()[function] ?: throw CodedException("ERR_FUNCTION_NOT_FOUND", "${view.javaClass.simpleName}.$function is not a function", null), listOf(view) + args)

  private fun holderOf(view: View): ModuleHolder = ViewRegistry.holderOf(view) ?: throw CodedException("ERR_VIEW_NOT_FOUND", "No module defines ${view.javaClass.name}", null)

  private fun invoke(spec: FunctionSpec, args: List<Any?>): Any? {
    val function = spec.name
    val takesPromise = spec.types.lastOrNull()?.classifier == Promise::class
    val types = if (takesPromise) spec.types.dropLast(1) else spec.types
    fun invoke(promise: Promise?): Any? {
      if (args.size > types.size) throw CodedException("ERR_INVALID_ARGS_NUMBER", "$function takes ${types.size} arguments, got ${args.size}", null)
      val values = types.mapIndexed { i, type -> fromJs(args.getOrNull(i), type) }
      return spec.body((if (takesPromise) values + promise else values).toTypedArray())
    }
    if (!spec.async) return toJs(invoke(null))
    val promise = JsPromise()
    // Async bodies run to completion here before the promise is returned, unlike Expo, which runs
    // an AsyncFunction off the JavaScript thread and settles its promise later.
    try {
      val result = invoke(promise)
      if (!takesPromise) promise.resolve(result)
    } catch (e: CodedException) {
      promise.reject(e)
    } catch (e: Exception) {
      promise.reject("ERR_UNEXPECTED", e.message, e)
    }
    return promise
  }

  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    val payload = OnActivityResultPayload(requestCode, resultCode, data)
    for ((_, definition) in modules.values) definition.activityResultHandlers.forEach { it(activity, payload) }
  }

  /** Hands an intent the activity received while running to every module's OnNewIntent. */
  fun onNewIntent(intent: Intent) {
    for ((_, definition) in modules.values) definition.newIntentHandlers.forEach { it(intent) }
  }

  fun destroy() {
    for ((_, definition) in modules.values) definition.destroyHandlers.forEach { it() }
  }

  private fun entry(name: String) = modules[name] ?: throw CodedException("ERR_MODULE_NOT_FOUND", "No module named $name", null)

  /** The JavaScript side of an async call. */
  class JsPromise : Promise {
    @Volatile var settled = false
      private set
    var error: CodedException? = null
      private set
    private var value: Any? = null

    override fun resolve(value: Any?) {
      if (settled) return
      this.value = toJs(value)
      settled = true
    }

    override fun reject(code: String, message: String?, cause: Throwable?) {
      if (settled) return
      error = CodedException(code, message, cause)
      settled = true
    }

    /** The resolved value; throws the rejection, or IllegalStateException while still pending. */
    fun get(): Any? {
      check(settled) { "The promise is still pending" }
      error?.let { throw it }
      return value
    }
  }

  companion object {
    /** A JavaScript value (numbers as Double, arrays as List, objects as Map) as the declared type. */
    fun fromJs(value: Any?, type: KType): Any? {
      if (value == null) {
        if (type.isMarkedNullable) return null
        throw CodedException("ERR_ARGUMENT_CAST", "null given for a non-null argument of type $type", null)
      }
      val cls = (type.classifier as? KClass<*>)?.javaObjectType ?: return value
      return when {
        value is List<*> && cls == List::class.java -> value.map { fromJs(it, type.arguments.firstOrNull()?.type ?: return@map it) }
        // A typed array (bytes here) becomes the declared typed-array class, built on its JavaScriptTypedArray.
        value is ByteArray && !cls.isInstance(value) -> cls.getConstructor(JavaScriptTypedArray::class.java).newInstance(JavaScriptTypedArray(value))
        else -> fromJs(value, cls)
      }
    }

    /** A number as the declared number class; an object (Map) as the declared Record, its @Field fields set by key. */
    private fun fromJs(value: Any, cls: Class<*>): Any =
      when {
        value is Number && cls == java.lang.Integer::class.java -> value.toInt()
        value is Number && cls == java.lang.Long::class.java -> value.toLong()
        value is Number && cls == java.lang.Double::class.java -> value.toDouble()
        value is Number && cls == java.lang.Float::class.java -> value.toFloat()
        cls.isInstance(value) -> value
        value is Map<*, *> && Record::class.java.isAssignableFrom(cls) ->
          cls.getDeclaredConstructor().newInstance().also { record ->
            for ((key, field) in recordFields(cls)) value[key]?.let { field.apply { isAccessible = true }.set(record, fromJs(it, field.type.kotlin.javaObjectType)) }
          }
        else -> throw CodedException("ERR_ARGUMENT_CAST", "Cannot convert $value to ${cls.name}", null)
      }

    /** A result or event body as JavaScript sees it: numbers as Double, records and bundles as Map. */
    fun toJs(value: Any?): Any? =
      when (value) {
        null, Unit -> null
        is Number -> value.toDouble()
        is Map<*, *> -> value.entries.associate { it.key.toString() to toJs(it.value) }
        is Iterable<*> -> value.map(::toJs)
        is Array<*> -> value.map(::toJs)
        is Bundle -> value.keySet().associateWith { @Suppress("DEPRECATION") toJs(value.get(it)) }
        is Record -> recordFields(value.javaClass).associate { (key, field) -> key to toJs(field.apply { isAccessible = true }.get(value)) }
        else -> value
      }

    /** A record's @Field fields by key; the annotation sits on the field (Java) or the property (Kotlin). */
    private fun recordFields(cls: Class<*>) =
      cls.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.mapNotNull { field ->
        val annotation =
          field.getAnnotation(Field::class.java)
            ?: cls.declaredMethods.find { it.name == "get${field.name.replaceFirstChar(Char::uppercase)}\$annotations" }?.getAnnotation(Field::class.java)
        annotation?.let { (it.key.ifEmpty { field.name }) to field }
      }
  }
}
