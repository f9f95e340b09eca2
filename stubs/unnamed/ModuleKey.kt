// Stand-in for Compose's Modifier (invented name here): the chain of modifier elements given to a
// composable.
package unnamed

open class ModuleKey(@JvmField val elements: List<ModifierBase>)
