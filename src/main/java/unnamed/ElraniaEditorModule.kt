/*
 * Builds the module definition for two native views: an editor view with eleven events, seven
 * typed props and six callable functions, and a mark view with one event and four props.
 * `createDelegate` does all the work inside one trace section. It creates a `ModuleBuilder` and
 * fills one `ModuleHolder` per view. Each holder is registered with `ViewRegistry` before anything
 * is added to it, and with the builder only after everything is added. Most editor prop and
 * argument types are looked up in the shared `TypeClassProvider` map by class and nullability, and
 * are resolved from a descriptor only when missing. Each function spec is stored in the holder's
 * function map first and prepared second.
 */
package unnamed

import android.os.Trace
import app.elrania.modules.AttachmentsRecord
import app.elrania.modules.ContentRecord
import app.elrania.modules.CursorRecord
import app.elrania.modules.InsetsRecord
import app.elrania.modules.ElraniaEditorView
import app.elrania.modules.ElraniaMarkView
import app.elrania.modules.OptionsRecord
import app.elrania.modules.ThemeRecord
import app.elrania.modules.TypographyRecord
import kotlin.reflect.typeOf

/**
 * Keeps no fields of its own, so every holder, type and spec lives only in locals of
 * `createDelegate` and is rebuilt on each call.
 */
class ElraniaEditorModule : ContextModule() {

  // Each argument type comes from the shared cache when known there; otherwise it is
  // resolved from its descriptor, falling back to a plain KType wrapper.
  override fun createDelegate(): ModuleDefinition {
    // The section name comes out as "[ExpoModulesCore] class
    // unnamed.ElraniaEditorModule.ModuleDefinition", because `Class.toString` prefixes "class ".
    // The `finally` below closes the section on every exit, including a throw.
    Trace.beginSection("[ExpoModulesCore] " + ElraniaEditorModule::class.java.toString() + ".ModuleDefinition")
    try {
      val builder = ModuleBuilder(this)
      builder.Name("ElraniaEditorModule")
      val viewClass = ElraniaEditorView::class
      // The holder's own type is resolved from a descriptor for `ElraniaEditorView`. `runCatching`
      // swallows any exception thrown while building or resolving that descriptor, and
      // `getOrNull()` then turns it into null, so the plain KType wrapper is used instead.
      val viewHolder = ModuleHolder(
        viewClass,
        runCatching {
          LazyType(TypeResolver.resolve(TypeDescriptors.of(ElraniaEditorView::class.java, false, null))) {
            typeOf<ElraniaEditorView>()
          }
        }.getOrNull() ?: LazyTypes.fromKType(typeOf<ElraniaEditorView>()),
        builder.appContext()
      )
      // The holder is registered before its events, props and functions are set; the later steps
      // mutate this same holder object.
      ViewRegistry.register(viewHolder)
      // Eleven event names are declared in one call; a name missing here cannot be added by a
      // later prop or function block.
      viewHolder.events(
        "onEdit",
        "onCaretChange",
        "onStats",
        "onFocusChange",
        "onLinkPress",
        "onScrolled",
        "onKeyCommand",
        "onLinkRequest",
        "onMediaRequest",
        "onMediaDrop",
        "onAttachmentNotice"
      )
      // The cache key pairs a class with a nullability flag; `(ThemeRecord, false)` means a
      // non-null `ThemeRecord`. A cached entry that is not an `ArgType` makes the `as ArgType?`
      // cast throw `ClassCastException` instead of falling back. Prop types pass null as the first
      // `ArgType` argument, while the argument types of `load`, `applyRemote`, `command` and
      // `runScript` pass the app context.
      val themeType = TypeClassProvider.knownTypes()[Pair(ThemeRecord::class, false)] as ArgType?
        ?: ArgType(
          null,
          runCatching {
            LazyType(TypeResolver.resolve(TypeDescriptors.of(ThemeRecord::class.java, false, null))) {
              typeOf<ThemeRecord>()
            }
          }.getOrNull() ?: LazyTypes.fromKType(typeOf<ThemeRecord>())
        )
      // The props map is keyed by the JS-facing name, so storing a second spec under "theme" would
      // replace this one.
      viewHolder
        .props()["theme"] = PropertySpec("theme", themeType, DispatchFunction.setTheme)
      // Same cache-then-descriptor pattern as the theme type, keyed on a non-null
      // `TypographyRecord`.
      val typographyType = TypeClassProvider.knownTypes()[Pair(TypographyRecord::class, false)] as ArgType?
        ?: ArgType(
          null,
          runCatching {
            LazyType(TypeResolver.resolve(TypeDescriptors.of(TypographyRecord::class.java, false, null))) {
              typeOf<TypographyRecord>()
            }
          }.getOrNull() ?: LazyTypes.fromKType(typeOf<TypographyRecord>())
        )
      viewHolder
        .props()["typography"] = PropertySpec("typography", typographyType, DispatchFunction.setTypography)
      // Same pattern for a non-null `OptionsRecord`.
      val optionsType = TypeClassProvider.knownTypes()[Pair(OptionsRecord::class, false)] as ArgType?
        ?: ArgType(
          null,
          runCatching {
            LazyType(TypeResolver.resolve(TypeDescriptors.of(OptionsRecord::class.java, false, null))) {
              typeOf<OptionsRecord>()
            }
          }.getOrNull() ?: LazyTypes.fromKType(typeOf<OptionsRecord>())
        )
      viewHolder
        .props()["options"] = PropertySpec("options", optionsType, DispatchFunction.setOptions)
      // Same pattern for a non-null `InsetsRecord`.
      val insetsType = TypeClassProvider.knownTypes()[Pair(InsetsRecord::class, false)] as ArgType?
        ?: ArgType(
          null,
          runCatching {
            LazyType(TypeResolver.resolve(TypeDescriptors.of(InsetsRecord::class.java, false, null))) {
              typeOf<InsetsRecord>()
            }
          }.getOrNull() ?: LazyTypes.fromKType(typeOf<InsetsRecord>())
        )
      viewHolder
        .props()["insets"] = PropertySpec("insets", insetsType, DispatchFunction.setInsets)
      // Same pattern for a non-null `AttachmentsRecord`.
      val attachmentsType = TypeClassProvider.knownTypes()[Pair(AttachmentsRecord::class, false)] as ArgType?
        ?: ArgType(
          null,
          runCatching {
            LazyType(TypeResolver.resolve(TypeDescriptors.of(AttachmentsRecord::class.java, false, null))) {
              typeOf<AttachmentsRecord>()
            }
          }.getOrNull() ?: LazyTypes.fromKType(typeOf<AttachmentsRecord>())
        )
      viewHolder
        .props()["attachments"] = PropertySpec("attachments", attachmentsType, DispatchFunction.setAttachments)
      // Same pattern for a non-null `ContentRecord`.
      val contentType = TypeClassProvider.knownTypes()[Pair(ContentRecord::class, false)] as ArgType?
        ?: ArgType(
          null,
          runCatching {
            LazyType(TypeResolver.resolve(TypeDescriptors.of(ContentRecord::class.java, false, null))) {
              typeOf<ContentRecord>()
            }
          }.getOrNull() ?: LazyTypes.fromKType(typeOf<ContentRecord>())
        )
      viewHolder
        .props()["content"] = PropertySpec("content", contentType, DispatchFunction.setContent)
      // The cache key names only `List::class` with no element type, so any cached non-null `List`
      // entry is taken as is. Only on a miss is a generic descriptor built, with `CursorRecord` as
      // its single type parameter.
      val remoteCursorsType = TypeClassProvider.knownTypes()[Pair(List::class, false)] as ArgType?
        ?: ArgType(
          null,
          runCatching {
            LazyType(
              TypeResolver.resolve(
                TypeDescriptors.generic(
                  List::class.java,
                  false,
                  listOf(TypeDescriptors.of(CursorRecord::class.java, false, null))
                )
              )
            ) {
              // This KType keeps the element type, `List<CursorRecord>`, which the cache key above
              // does not carry.
              typeOf<List<CursorRecord>>()
            }
          }.getOrNull() ?: LazyTypes.fromKType(typeOf<List<CursorRecord>>())
        )
      viewHolder
        .props()["remoteCursors"] = PropertySpec("remoteCursors", remoteCursorsType, DispatchFunction.setRemoteCursors)

      // The owner is read from the view holder, and every `ArgType` built in this block receives
      // it.
      val loadOwner = viewHolder.appContext()
      // The array order is the argument order: the view, then a String, two Ints and a Double,
      // five entries in all.
      val loadArgs = arrayOf(
        TypeClassProvider.knownTypes()[Pair(ElraniaEditorView::class, false)] as ArgType?
          ?: ArgType(
            loadOwner,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.of(ElraniaEditorView::class.java, false, null))) {
                typeOf<ElraniaEditorView>()
              }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<ElraniaEditorView>())
          ),
        TypeClassProvider.knownTypes()[Pair(String::class, false)] as ArgType?
          ?: ArgType(
            loadOwner,
            runCatching {
              // For built-in types a predefined descriptor constant replaces
              // `TypeDescriptors.of(...)`.
              LazyType(TypeResolver.resolve(TypeDescriptors.STRING)) { typeOf<String>() }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<String>())
          ),
        TypeClassProvider.knownTypes()[Pair(Int::class, false)] as ArgType?
          ?: ArgType(
            loadOwner,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.INT)) { typeOf<Int>() }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<Int>())
          ),
        TypeClassProvider.knownTypes()[Pair(Int::class, false)] as ArgType?
          ?: ArgType(
            loadOwner,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.INT)) { typeOf<Int>() }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<Int>())
          ),
        TypeClassProvider.knownTypes()[Pair(Double::class, false)] as ArgType?
          ?: ArgType(
            loadOwner,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.DOUBLE)) { typeOf<Double>() }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<Double>())
          )
      )
      // The six functions here use six distinct invoker numbers: 13, 14, 9, 10, 11 and 12.
      val loadInvoker = Invoker(13)
      // The `when` subject is a fixed class standing for the return type. `Unit::class.java`
      // equals none of the five branches, so the `else` branch always yields an
      // `ObjectFunctionSpec` whose last argument is 1.
      val loadFunction: FunctionSpec = when (Unit::class.java) {
        Int::class.java -> PrimitiveFunctionSpec("load", loadArgs, loadInvoker, 3)
        Boolean::class.java -> PrimitiveFunctionSpec("load", loadArgs, loadInvoker, 0)
        Double::class.java -> PrimitiveFunctionSpec("load", loadArgs, loadInvoker, 1)
        Float::class.java -> PrimitiveFunctionSpec("load", loadArgs, loadInvoker, 2)
        String::class.java -> PrimitiveFunctionSpec("load", loadArgs, loadInvoker, 4)
        else -> ObjectFunctionSpec("load", loadArgs, loadInvoker, 1)
      }
      viewHolder
        .functions()["load"] = loadFunction
      // `prepare()` runs only after the spec is stored under "load", and the same
      // store-then-prepare order repeats for every function below.
      loadFunction.prepare()

      val applyRemoteOwner = viewHolder.appContext()
      // Two arguments: the view and a non-null String.
      val applyRemoteArgs = arrayOf(
        TypeClassProvider.knownTypes()[Pair(ElraniaEditorView::class, false)] as ArgType?
          ?: ArgType(
            applyRemoteOwner,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.of(ElraniaEditorView::class.java, false, null))) {
                typeOf<ElraniaEditorView>()
              }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<ElraniaEditorView>())
          ),
        TypeClassProvider.knownTypes()[Pair(String::class, false)] as ArgType?
          ?: ArgType(
            applyRemoteOwner,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.STRING)) { typeOf<String>() }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<String>())
          )
      )
      val applyRemoteInvoker = Invoker(14)
      // Returns Unit, so the `when` again falls through to `ObjectFunctionSpec`.
      val applyRemoteFunction: FunctionSpec = when (Unit::class.java) {
        Int::class.java -> PrimitiveFunctionSpec("applyRemote", applyRemoteArgs, applyRemoteInvoker, 3)
        Boolean::class.java -> PrimitiveFunctionSpec("applyRemote", applyRemoteArgs, applyRemoteInvoker, 0)
        Double::class.java -> PrimitiveFunctionSpec("applyRemote", applyRemoteArgs, applyRemoteInvoker, 1)
        Float::class.java -> PrimitiveFunctionSpec("applyRemote", applyRemoteArgs, applyRemoteInvoker, 2)
        String::class.java -> PrimitiveFunctionSpec("applyRemote", applyRemoteArgs, applyRemoteInvoker, 4)
        else -> ObjectFunctionSpec("applyRemote", applyRemoteArgs, applyRemoteInvoker, 1)
      }
      viewHolder.functions()["applyRemote"] = applyRemoteFunction
      applyRemoteFunction.prepare()

      val commandOwner = viewHolder.appContext()
      // Three arguments: the view, a non-null String, and a nullable String keyed as `(String,
      // true)`.
      val commandArgs = arrayOf(
        TypeClassProvider.knownTypes()[Pair(ElraniaEditorView::class, false)] as ArgType?
          ?: ArgType(
            commandOwner,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.of(ElraniaEditorView::class.java, false, null))) {
                typeOf<ElraniaEditorView>()
              }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<ElraniaEditorView>())
          ),
        TypeClassProvider.knownTypes()[Pair(String::class, false)] as ArgType?
          ?: ArgType(
            commandOwner,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.STRING)) { typeOf<String>() }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<String>())
          ),
        TypeClassProvider.knownTypes()[Pair(String::class, true)] as ArgType?
          ?: ArgType(
            commandOwner,
            runCatching {
              // `OPTIONAL_STRING` and `String?` mark this third argument as accepting null, which
              // matches the true flag in the cache key.
              LazyType(TypeResolver.resolve(TypeDescriptors.OPTIONAL_STRING)) { typeOf<String?>() }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<String?>())
          )
      )
      val commandInvoker = Invoker(9)
      val commandFunction: FunctionSpec = when (Unit::class.java) {
        Int::class.java -> PrimitiveFunctionSpec("command", commandArgs, commandInvoker, 3)
        Boolean::class.java -> PrimitiveFunctionSpec("command", commandArgs, commandInvoker, 0)
        Double::class.java -> PrimitiveFunctionSpec("command", commandArgs, commandInvoker, 1)
        Float::class.java -> PrimitiveFunctionSpec("command", commandArgs, commandInvoker, 2)
        String::class.java -> PrimitiveFunctionSpec("command", commandArgs, commandInvoker, 4)
        else -> ObjectFunctionSpec("command", commandArgs, commandInvoker, 1)
      }
      viewHolder.functions()["command"] = commandFunction
      commandFunction.prepare()

      // This argument array, and the one for `getText`, passes null as the `ArgType` owner rather
      // than the app context used by `load`, `applyRemote`, `command` and `runScript`.
      val getStateArgs = arrayOf(
        TypeClassProvider.knownTypes()[Pair(ElraniaEditorView::class, false)] as ArgType?
          ?: ArgType(
            null,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.of(ElraniaEditorView::class.java, false, null))) {
                typeOf<ElraniaEditorView>()
              }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<ElraniaEditorView>())
          )
      )
      val getStateInvoker = Invoker(10)
      // A `Map` return matches none of the primitive branches, so this also becomes an
      // `ObjectFunctionSpec` with last argument 1.
      val getStateFunction: FunctionSpec = when (Map::class.java) {
        Int::class.java -> PrimitiveFunctionSpec("getState", getStateArgs, getStateInvoker, 3)
        Boolean::class.java -> PrimitiveFunctionSpec("getState", getStateArgs, getStateInvoker, 0)
        Double::class.java -> PrimitiveFunctionSpec("getState", getStateArgs, getStateInvoker, 1)
        Float::class.java -> PrimitiveFunctionSpec("getState", getStateArgs, getStateInvoker, 2)
        String::class.java -> PrimitiveFunctionSpec("getState", getStateArgs, getStateInvoker, 4)
        else -> ObjectFunctionSpec("getState", getStateArgs, getStateInvoker, 1)
      }
      viewHolder.functions()["getState"] = getStateFunction
      getStateFunction.prepare()

      val getTextArgs = arrayOf(
        TypeClassProvider.knownTypes()[Pair(ElraniaEditorView::class, false)] as ArgType?
          ?: ArgType(
            null,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.of(ElraniaEditorView::class.java, false, null))) {
                typeOf<ElraniaEditorView>()
              }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<ElraniaEditorView>())
          )
      )
      val getTextInvoker = Invoker(11)
      // `String::class.java` matches the `String` branch, so `getText` is the only function in
      // this file built as a `PrimitiveFunctionSpec`, with last argument 4.
      val getTextFunction: FunctionSpec = when (String::class.java) {
        Int::class.java -> PrimitiveFunctionSpec("getText", getTextArgs, getTextInvoker, 3)
        Boolean::class.java -> PrimitiveFunctionSpec("getText", getTextArgs, getTextInvoker, 0)
        Double::class.java -> PrimitiveFunctionSpec("getText", getTextArgs, getTextInvoker, 1)
        Float::class.java -> PrimitiveFunctionSpec("getText", getTextArgs, getTextInvoker, 2)
        String::class.java -> PrimitiveFunctionSpec("getText", getTextArgs, getTextInvoker, 4)
        else -> ObjectFunctionSpec("getText", getTextArgs, getTextInvoker, 1)
      }
      viewHolder.functions()["getText"] = getTextFunction
      getTextFunction.prepare()

      val runScriptOwner = viewHolder.appContext()
      // Two arguments: the view and a non-null String, the same shape as `applyRemote`.
      val runScriptArgs = arrayOf(
        TypeClassProvider.knownTypes()[Pair(ElraniaEditorView::class, false)] as ArgType?
          ?: ArgType(
            runScriptOwner,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.of(ElraniaEditorView::class.java, false, null))) {
                typeOf<ElraniaEditorView>()
              }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<ElraniaEditorView>())
          ),
        TypeClassProvider.knownTypes()[Pair(String::class, false)] as ArgType?
          ?: ArgType(
            runScriptOwner,
            runCatching {
              LazyType(TypeResolver.resolve(TypeDescriptors.STRING)) { typeOf<String>() }
            }.getOrNull() ?: LazyTypes.fromKType(typeOf<String>())
          )
      )
      val runScriptInvoker = Invoker(12)
      // Returns Unit, so this is an `ObjectFunctionSpec` like `load`, `applyRemote` and `command`.
      val runScriptFunction: FunctionSpec = when (Unit::class.java) {
        Int::class.java -> PrimitiveFunctionSpec("runScript", runScriptArgs, runScriptInvoker, 3)
        Boolean::class.java -> PrimitiveFunctionSpec("runScript", runScriptArgs, runScriptInvoker, 0)
        Double::class.java -> PrimitiveFunctionSpec("runScript", runScriptArgs, runScriptInvoker, 1)
        Float::class.java -> PrimitiveFunctionSpec("runScript", runScriptArgs, runScriptInvoker, 2)
        String::class.java -> PrimitiveFunctionSpec("runScript", runScriptArgs, runScriptInvoker, 4)
        else -> ObjectFunctionSpec("runScript", runScriptArgs, runScriptInvoker, 1)
      }
      viewHolder.functions()["runScript"] = runScriptFunction
      runScriptFunction.prepare()
      // The editor view is built and handed to the builder only after all eleven events, seven
      // props and six functions are set on its holder.
      builder.registerView(viewHolder.build())
      // The mark view: its props are DispatchFunction kinds 21 to 24, and it commits (plays once
      // asked to) after each update of them.
      val markHolder = ModuleHolder(ElraniaMarkView::class, LazyTypes.fromKType(typeOf<ElraniaMarkView>()), builder.appContext())
      ViewRegistry.register(markHolder)
      markHolder.events("onFinish")
      // Unlike the editor blocks, the mark props read the cache with `getValue`, which throws
      // `NoSuchElementException` when a key is absent; there is no descriptor fallback.
      val known = TypeClassProvider.knownTypes()
      markHolder.props()["color"] = PropertySpec("color", known.getValue(Pair(String::class, false)), DispatchFunction.setColor)
      // `lineWidth` is keyed with the nullable flag true, so it takes the nullable `Double` entry.
      // The other three mark props use non-null keys.
      markHolder.props()["lineWidth"] = PropertySpec("lineWidth", known.getValue(Pair(Double::class, true)), DispatchFunction.setLineWidth)
      markHolder.props()["duration"] = PropertySpec("duration", known.getValue(Pair(Int::class, false)), DispatchFunction.setDuration)
      markHolder.props()["wantsPlay"] = PropertySpec("wantsPlay", known.getValue(Pair(Boolean::class, false)), DispatchFunction.setWantsPlay)
      // The callback receives the updated view and casts it to `ElraniaMarkView`; a view of
      // another class would make that cast throw `ClassCastException`.
      markHolder.didUpdateProps = { (it as ElraniaMarkView).commit() }
      builder.registerView(markHolder.build())
      // The return happens inside `try`, so `builder.build()` completes before the `finally` block
      // closes the trace section.
      return builder.build()
    } finally {
      // Runs on normal return and on any exception from the steps above, so the section opened at
      // the start is always closed.
      Trace.endSection()
    }
  }
}
