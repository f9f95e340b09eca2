// Stand-ins for the library roles that MultiRoleObject plays by kind (invented names here): a Kotlin
// reflection flexible-type factory, an index-to-offset lookup, a composable's content, a scale
// between two sizes, how a Compose view disposes its composition, a flag that may be unset, text
// field line limits, and the lambda classes it keeps by kind.
package unnamed

interface TypeFactory {
  fun createFlexibleType(settings: LanguageSettings, name: String, lowerBound: SimpleTypeBase, upperBound: SimpleTypeBase): TypeModel
}

interface IndexedLookup {
  fun valueAt(index: Int, context: LayoutContext): Long
}

interface ComposeContent {
  fun render(block: ComposableBlock, context: ComposeContext, changed: Int)
}

/** Two sizes packed as floats (width in the high 32 bits) give a scale packed the same way. */
interface ScaleComputer {
  fun computeScale(from: Long, to: Long): Long
}

/** Sets up when a Compose view disposes its composition; the callback undoes that. */
interface ViewStrategy {
  fun install(view: ComposeHostView): ActionCallback
}

/** A flag; null when unset. */
interface FlagSource {
  fun getFlag(): Boolean?
}

interface LineLimitsSpec

interface DispatcherRole

interface DispatcherService

interface DispatcherFeature

/** A lambda class; kind picks its body. */
class KindLambda(@JvmField val kind: Int)
