// Stand-in for Kotlin helpers that library code calls under an invented name.
package unnamed

object ThreadPools {
  /** The dispatcher for blocking file and network work. */
  @JvmStatic fun getDispatcher(): kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO

  /** A read-only set holding the one element. */
  @JvmStatic fun setOf(element: Any?): Set<Any?> = java.util.Collections.singleton(element)

  /** A restartable slider-like composable: records its arguments in the composer. */
  @JvmStatic fun compose(
    enabled: Boolean,
    onValueChange: Function1<*, *>?,
    colors: ModuleKey?,
    thickness: Float,
    checked: Boolean,
    state: SliderState?,
    interaction: InteractionSource?,
    shape: ShapeSpec?,
    textStyle: TextStyleSpec?,
    scope: Cache?,
    composer: Composer,
    flagsA: Int,
    flagsB: Int,
    flagsC: Int,
  ) {
    composer.startRestartGroup(0x534c4944)
    composer.record(enabled, onValueChange, colors, thickness, checked, state, interaction, shape, textStyle, scope)
    composer.endRestartGroup(
      RecomposeWrapper(enabled, onValueChange, colors, thickness, checked, state, interaction, shape, textStyle, scope, flagsA, flagsB, flagsC)
    )
  }
}
