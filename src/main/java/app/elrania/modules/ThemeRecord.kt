/*
 * Expo record of theme values filled from JavaScript: colors are hex strings, some with eight
 * digits, plus a numeric grain and a dark flag. Omitted keys keep these defaults, which repeat
 * #131215 for ink, accent and accentInk.
 */
package app.elrania.modules

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class ThemeRecord : Record {
    @Field val quoteBar: String = "#1312158C"
    @Field val selection: String = "#13121538"
    @Field val paper: String = "#F7F4EE"
    @Field val card: String = "#FDFBF7"
    @Field val ink: String = "#131215"
    @Field val ink2: String = "#55514B"
    @Field val ink3: String = "#9A958C"
    @Field val hairline: String = "#E2DDD3"
    @Field val code: String = "#EDE9E1"
    @Field val accent: String = "#131215"
    @Field val accentInk: String = "#131215"
    @Field val grain: Double = 0.0
    @Field val dark: Boolean = false
}
