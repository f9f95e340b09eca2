// Stand-ins for the records and props of Expo UI (expo.modules.ui) that its descriptors read and
// write: plain records whose fields JavaScript fills by name.
package expo.modules.ui

import android.graphics.Color
import com.facebook.react.bridge.Dynamic
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * Empty in this stub, so no key of the JavaScript object is read into it, unlike Expo UI, whose
 * dialog properties record carries the dialog's options as fields.
 */
class ExpoDialogProperties : Record

class BasicAlertDialogProps : Record {
  @Field @JvmField var properties: ExpoDialogProperties = ExpoDialogProperties()
  fun getProperties() = properties
  @Field @JvmField var modifiers: List<Map<String, Dynamic>> = emptyList()
  fun getModifiers() = modifiers
}

/**
 * Plain constants here, unlike Expo UI's Enumerable enums, which JavaScript names by string value;
 * ModuleHost.fromJs keeps an enum field only when the value is already an instance of the enum
 * class, and throws ERR_ARGUMENT_CAST for a string.
 */
enum class BuiltinShapeType { RECTANGLE, ROUNDED_CORNER, CIRCLE, PILL }

enum class MaterialShapeType { CIRCLE, SQUARE, SLANTED, ARCH, PILL, OVAL }

class BuiltinShapeRecord : Record {
  @Field @JvmField var type: BuiltinShapeType = BuiltinShapeType.RECTANGLE
  fun getType() = type
  @Field @JvmField var radius: Float? = null
  fun getRadius() = radius
  @Field @JvmField var topStart: Float? = null
  fun getTopStart() = topStart
  @Field @JvmField var topEnd: Float? = null
  fun getTopEnd() = topEnd
  @Field @JvmField var bottomStart: Float? = null
  fun getBottomStart() = bottomStart
  @Field @JvmField var bottomEnd: Float? = null
  fun getBottomEnd() = bottomEnd
  @Field @JvmField var name: MaterialShapeType? = null
  fun getName() = name
}

class CircularProgressIndicatorProps : Record {
  @Field @JvmField var progress: Float? = null
  fun getProgress() = progress
  /**
   * Color fields are filled only by a value that is already an android.graphics.Color, because
   * ModuleHost.fromJs has no color conversion; Expo converts JavaScript color strings and numbers
   * to Color.
   */
  @Field @JvmField var color: Color? = null
  fun getColor() = color
  @Field @JvmField var trackColor: Color? = null
  fun getTrackColor() = trackColor
  @Field @JvmField var strokeWidth: Float? = null
  fun getStrokeWidth() = strokeWidth
  @Field @JvmField var strokeCap: String? = null
  fun getStrokeCap() = strokeCap
  @Field @JvmField var gapSize: Float? = null
  fun getGapSize() = gapSize
  @Field @JvmField var modifiers: List<Map<String, Dynamic>> = emptyList()
  fun getModifiers() = modifiers
}

class DateTimePickerColorOverrides : Record {
  @Field @JvmField var containerColor: Color? = null
  fun getContainerColor() = containerColor
  @Field @JvmField var titleContentColor: Color? = null
  fun getTitleContentColor() = titleContentColor
  @Field @JvmField var headlineContentColor: Color? = null
  fun getHeadlineContentColor() = headlineContentColor
  @Field @JvmField var weekdayContentColor: Color? = null
  fun getWeekdayContentColor() = weekdayContentColor
  @Field @JvmField var subheadContentColor: Color? = null
  fun getSubheadContentColor() = subheadContentColor
  @Field @JvmField var navigationContentColor: Color? = null
  fun getNavigationContentColor() = navigationContentColor
  @Field @JvmField var yearContentColor: Color? = null
  fun getYearContentColor() = yearContentColor
  @Field @JvmField var disabledYearContentColor: Color? = null
  fun getDisabledYearContentColor() = disabledYearContentColor
  @Field @JvmField var currentYearContentColor: Color? = null
  fun getCurrentYearContentColor() = currentYearContentColor
  @Field @JvmField var selectedYearContentColor: Color? = null
  fun getSelectedYearContentColor() = selectedYearContentColor
  @Field @JvmField var disabledSelectedYearContentColor: Color? = null
  fun getDisabledSelectedYearContentColor() = disabledSelectedYearContentColor
  @Field @JvmField var selectedYearContainerColor: Color? = null
  fun getSelectedYearContainerColor() = selectedYearContainerColor
  @Field @JvmField var disabledSelectedYearContainerColor: Color? = null
  fun getDisabledSelectedYearContainerColor() = disabledSelectedYearContainerColor
  @Field @JvmField var dayContentColor: Color? = null
  fun getDayContentColor() = dayContentColor
  @Field @JvmField var disabledDayContentColor: Color? = null
  fun getDisabledDayContentColor() = disabledDayContentColor
  @Field @JvmField var selectedDayContentColor: Color? = null
  fun getSelectedDayContentColor() = selectedDayContentColor
  @Field @JvmField var disabledSelectedDayContentColor: Color? = null
  fun getDisabledSelectedDayContentColor() = disabledSelectedDayContentColor
  @Field @JvmField var selectedDayContainerColor: Color? = null
  fun getSelectedDayContainerColor() = selectedDayContainerColor
  @Field @JvmField var disabledSelectedDayContainerColor: Color? = null
  fun getDisabledSelectedDayContainerColor() = disabledSelectedDayContainerColor
  @Field @JvmField var todayContentColor: Color? = null
  fun getTodayContentColor() = todayContentColor
  @Field @JvmField var todayDateBorderColor: Color? = null
  fun getTodayDateBorderColor() = todayDateBorderColor
  @Field @JvmField var dayInSelectionRangeContentColor: Color? = null
  fun getDayInSelectionRangeContentColor() = dayInSelectionRangeContentColor
  @Field @JvmField var dayInSelectionRangeContainerColor: Color? = null
  fun getDayInSelectionRangeContainerColor() = dayInSelectionRangeContainerColor
  @Field @JvmField var dividerColor: Color? = null
  fun getDividerColor() = dividerColor
  @Field @JvmField var clockDialColor: Color? = null
  fun getClockDialColor() = clockDialColor
  @Field @JvmField var clockDialSelectedContentColor: Color? = null
  fun getClockDialSelectedContentColor() = clockDialSelectedContentColor
  @Field @JvmField var clockDialContentColor: Color? = null
  fun getClockDialContentColor() = clockDialContentColor
  @Field @JvmField var clockDialUnselectedContentColor: Color? = null
  fun getClockDialUnselectedContentColor() = clockDialUnselectedContentColor
  @Field @JvmField var selectorColor: Color? = null
  fun getSelectorColor() = selectorColor
  @Field @JvmField var periodSelectorBorderColor: Color? = null
  fun getPeriodSelectorBorderColor() = periodSelectorBorderColor
  @Field @JvmField var periodSelectorSelectedContainerColor: Color? = null
  fun getPeriodSelectorSelectedContainerColor() = periodSelectorSelectedContainerColor
  @Field @JvmField var periodSelectorContainerColor: Color? = null
  fun getPeriodSelectorContainerColor() = periodSelectorContainerColor
  @Field @JvmField var periodSelectorUnselectedContainerColor: Color? = null
  fun getPeriodSelectorUnselectedContainerColor() = periodSelectorUnselectedContainerColor
  @Field @JvmField var periodSelectorSelectedContentColor: Color? = null
  fun getPeriodSelectorSelectedContentColor() = periodSelectorSelectedContentColor
  @Field @JvmField var periodSelectorContentColor: Color? = null
  fun getPeriodSelectorContentColor() = periodSelectorContentColor
  @Field @JvmField var periodSelectorUnselectedContentColor: Color? = null
  fun getPeriodSelectorUnselectedContentColor() = periodSelectorUnselectedContentColor
  @Field @JvmField var timeSelectorSelectedContainerColor: Color? = null
  fun getTimeSelectorSelectedContainerColor() = timeSelectorSelectedContainerColor
  @Field @JvmField var timeSelectorContainerColor: Color? = null
  fun getTimeSelectorContainerColor() = timeSelectorContainerColor
  @Field @JvmField var timeSelectorUnselectedContainerColor: Color? = null
  fun getTimeSelectorUnselectedContainerColor() = timeSelectorUnselectedContainerColor
  @Field @JvmField var timeSelectorSelectedContentColor: Color? = null
  fun getTimeSelectorSelectedContentColor() = timeSelectorSelectedContentColor
  @Field @JvmField var timeSelectorContentColor: Color? = null
  fun getTimeSelectorContentColor() = timeSelectorContentColor
  @Field @JvmField var timeSelectorUnselectedContentColor: Color? = null
  fun getTimeSelectorUnselectedContentColor() = timeSelectorUnselectedContentColor
}

class DrawStopIndicatorConfig : Record {
  @Field @JvmField var color: Color? = null
  fun getColor() = color
  @Field @JvmField var strokeCap: String? = null
  fun getStrokeCap() = strokeCap
  @Field @JvmField var stopSize: Float? = null
  fun getStopSize() = stopSize
}

class FillMaxHeightParams : Record {
  @Field @JvmField var fraction: Float = 1f
  fun getFraction() = fraction
}

/**
 * Empty in this stub, unlike Expo UI's list item colors record, so the colors JavaScript sends are
 * dropped and ListItemProps.colors gets an instance with nothing set.
 */
class ListItemColors : Record

class ListItemProps : Record {
  @Field @JvmField var tonalElevation: Float? = null
  fun getTonalElevation() = tonalElevation
  @Field @JvmField var shadowElevation: Float? = null
  fun getShadowElevation() = shadowElevation
  @Field @JvmField var colors: ListItemColors? = null
  fun getColors() = colors
  @Field @JvmField var modifiers: List<Map<String, Dynamic>> = emptyList()
  fun getModifiers() = modifiers
}

class NavigationBarProps : Record {
  @Field @JvmField var containerColor: Color? = null
  fun getContainerColor() = containerColor
  @Field @JvmField var contentColor: Color? = null
  fun getContentColor() = contentColor
  @Field @JvmField var tonalElevation: Float? = null
  fun getTonalElevation() = tonalElevation
  @Field @JvmField var modifiers: List<Map<String, Dynamic>> = emptyList()
  fun getModifiers() = modifiers
}

class SliderColors : Record {
  @Field @JvmField var thumbColor: Color? = null
  fun getThumbColor() = thumbColor
  @Field @JvmField var activeTrackColor: Color? = null
  fun getActiveTrackColor() = activeTrackColor
  @Field @JvmField var inactiveTrackColor: Color? = null
  fun getInactiveTrackColor() = inactiveTrackColor
  @Field @JvmField var activeTickColor: Color? = null
  fun getActiveTickColor() = activeTickColor
  @Field @JvmField var inactiveTickColor: Color? = null
  fun getInactiveTickColor() = inactiveTickColor
}

/**
 * Like the shape enums, a plain enum with no string value for JavaScript to name it by.
 */
enum class TextAlignType { LEFT, RIGHT, CENTER, JUSTIFY, START, END }
