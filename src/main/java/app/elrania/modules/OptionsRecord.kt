/*
 * Expo record of boolean options and a placeholder string; omitted flags default to true except
 * rtl, and placeholder defaults to empty.
 */
package app.elrania.modules

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class OptionsRecord : Record {
    @Field val autocorrect: Boolean = true
    @Field val editable: Boolean = true
    @Field val haptics: Boolean = true
    @Field val placeholder: String = ""
    @Field val rtl: Boolean = false
    @Field val spellcheck: Boolean = true
}
