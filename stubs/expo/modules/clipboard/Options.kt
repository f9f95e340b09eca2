// Stand-ins for expo-clipboard's option records and formats (expo.modules.clipboard).
package expo.modules.clipboard

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * Unlike expo-clipboard's Enumerable formats, these constants carry no JavaScript string values.
 */
enum class StringFormat { PLAIN, HTML }

enum class ImageFormat { JPG, PNG }

class GetStringOptions : Record {
  @Field var preferredFormat: StringFormat = StringFormat.PLAIN
}

class SetStringOptions : Record {
  @Field var inputFormat: StringFormat = StringFormat.PLAIN

  @Field var isSensitive: Boolean = false
}
