// Stand-in for Compose's Modifier.Element (invented name here): one link of a modifier chain.
package unnamed

abstract class ModifierBase
