/*
 * Expo record filled from JavaScript; missing fields keep their defaults, and ops defaults to JSON
 * text holding an empty ops array.
 */
package app.elrania.modules

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class ContentRecord : Record {
    @Field val focus: Boolean = false
    @Field val key: String = ""
    @Field val length: Int = 0
    @Field val location: Int = 0
    @Field val ops: String = "{\"ops\":[]}"
    @Field val scrollY: Double = 0.0
}
