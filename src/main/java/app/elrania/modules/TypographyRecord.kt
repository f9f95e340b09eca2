/*
 * Expo record with two face name strings and a numeric scale that defaults to 1.0.
 */
package app.elrania.modules

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class TypographyRecord : Record {
    @Field val arabic: String = "marhey"
    @Field val face: String = "shantell"
    @Field val scale: Double = 1.0
}
