/*
 * Expo record filled from JavaScript; missing fields keep defaults such as a hex color string and
 * zero offsets.
 */
package app.elrania.modules

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class CursorRecord : Record {
    @Field val color: String = "#131215"
    @Field val id: String = ""
    @Field val length: Int = 0
    @Field val location: Int = 0
    @Field val name: String = ""
}
