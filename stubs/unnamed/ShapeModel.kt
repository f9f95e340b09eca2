// Stand-in: a shape appearance for each drawable state, with a default for states no entry
// matches.
package unnamed

import android.util.StateSet

class ShapeModel(
    private val states: Array<IntArray>,
    private val appearances: Array<ShapeAppearance>,
    private val default: ShapeAppearance,
) {
  fun appearanceFor(state: IntArray): ShapeAppearance {
    for (i in states.indices) if (StateSet.stateSetMatches(states[i], state)) return appearances[i]
    return default
  }
}
