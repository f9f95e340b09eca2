/*
 * Expo record of inset values from JavaScript; missing ones default to zero, except side at 20.
 */
package app.elrania.modules

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class InsetsRecord : Record {
    @Field val bottom: Double = 0.0
    @Field val side: Double = 20.0
    @Field val top: Double = 0.0
}
