/*
 * Expo record filled from a JavaScript object; missing fields keep their defaults.
 */
package app.elrania.modules

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class AttachmentsRecord : Record {
    @Field val base: String = ""
    @Field val id: String = ""
    @Field val rev: Int = 0
}
