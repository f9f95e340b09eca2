// Stand-ins for the suppliers of nested record types that Expo UI's descriptors pass
// (invented names here): each gives the Kotlin type of its record.
package unnamed

import expo.modules.ui.ExpoDialogProperties
import expo.modules.ui.ListItemColors
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object DialogPropertiesInfo : () -> KType {
  override fun invoke(): KType = typeOf<ExpoDialogProperties>()
}

object ListItemColorsProvider : () -> KType {
  override fun invoke(): KType = typeOf<ListItemColors?>()
}
