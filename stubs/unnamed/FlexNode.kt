// Stand-ins for Yoga's Java node types (invented names here): the node interface, the handles of a
// native node and config, and the style enums with the values the native engine takes.
package unnamed

import com.facebook.yoga.YogaNodeJNIBase

interface FlexNode

class YogaNodeHandle : YogaNodeJNIBase() {
  @JvmField var config: YogaConfigHandle? = null
}

class YogaConfigHandle {
  @JvmField var nativePointer = 0L
}

enum class FlexAlign(@JvmField val intValue: Int) { AUTO(0), FLEX_START(1), CENTER(2), FLEX_END(3), STRETCH(4), BASELINE(5), SPACE_BETWEEN(6), SPACE_AROUND(7), SPACE_EVENLY(8) }

enum class FlexDisplay(@JvmField val intValue: Int) { FLEX(0), NONE(1), CONTENTS(2) }

enum class FlexDirection(@JvmField val intValue: Int) { COLUMN(0), COLUMN_REVERSE(1), ROW(2), ROW_REVERSE(3) }

enum class FlexWrap(@JvmField val intValue: Int) { NO_WRAP(0), WRAP(1), WRAP_REVERSE(2) }

enum class FlexJustify(@JvmField val intValue: Int) { FLEX_START(0), CENTER(1), FLEX_END(2), SPACE_BETWEEN(3), SPACE_AROUND(4), SPACE_EVENLY(5) }

enum class FlexOverflow(@JvmField val intValue: Int) { VISIBLE(0), HIDDEN(1), SCROLL(2) }

enum class FlexPositionType(@JvmField val intValue: Int) { STATIC(0), RELATIVE(1), ABSOLUTE(2) }
