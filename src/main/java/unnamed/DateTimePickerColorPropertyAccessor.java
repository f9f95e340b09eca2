/*
 * Exposes the 42 color fields of DateTimePickerColorOverrides through integer indices. The static
 * block builds one ClassDescriptor that names each property, tags it with a Field annotation spec
 * and a Color type descriptor, and gives it an index from 0 to 41 together with this accessor.
 * getProperty and setProperty then switch on that same index to read through a getter or write a
 * field. An index outside 0 to 41 matches no case and ends in Logger.reportError with the index as
 * text; nothing is read or written. The descriptor index, the array position and both switch cases
 * must stay in step for every property.
 */
package unnamed;

import android.graphics.Color;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.DateTimePickerColorOverrides;

/**
 * Holds no instance fields, so the one instance made in the static block can serve all 42
 * descriptors; all state lives in the DateTimePickerColorOverrides object passed to each call.
 */
public final class DateTimePickerColorPropertyAccessor implements PropertyAccessor {

    // Describes the color properties of DateTimePickerColorOverrides; each property index matches a case below.
    public static final ClassDescriptor descriptor;

    static {
        // Created before any descriptor because each PropertyDescriptor takes it as its last
        // argument; every descriptor therefore shares this single accessor.
        DateTimePickerColorPropertyAccessor instance = new DateTimePickerColorPropertyAccessor();

        // Declared first and assigned below; each variable holds one descriptor until they are
        // gathered into the properties array.
        PropertyDescriptor property;
        PropertyDescriptor property2;
        PropertyDescriptor property3;
        PropertyDescriptor property4;
        PropertyDescriptor property5;
        PropertyDescriptor property6;
        PropertyDescriptor property7;
        PropertyDescriptor property8;
        PropertyDescriptor property9;
        PropertyDescriptor property10;
        PropertyDescriptor property11;
        PropertyDescriptor property12;
        PropertyDescriptor property13;
        PropertyDescriptor property14;
        PropertyDescriptor property15;
        PropertyDescriptor property16;
        PropertyDescriptor property17;
        PropertyDescriptor property18;
        PropertyDescriptor property19;
        PropertyDescriptor property20;
        PropertyDescriptor property21;
        PropertyDescriptor property22;
        PropertyDescriptor property23;
        PropertyDescriptor property24;
        PropertyDescriptor property25;
        PropertyDescriptor property26;
        PropertyDescriptor property27;
        PropertyDescriptor property28;
        PropertyDescriptor property29;
        PropertyDescriptor property30;
        PropertyDescriptor property31;
        PropertyDescriptor property32;
        PropertyDescriptor property33;
        PropertyDescriptor property34;
        PropertyDescriptor property35;
        PropertyDescriptor property36;
        PropertyDescriptor property37;
        PropertyDescriptor property38;
        PropertyDescriptor property39;
        PropertyDescriptor property40;
        PropertyDescriptor property41;
        PropertyDescriptor property42;

        // Every descriptor follows this pattern: the property name, a one-element array holding a
        // Field spec, a Color type descriptor, the index and the shared accessor. The annotation
        // and type arguments are identical in all 42 entries; only the name and index change. A
        // new color needs a descriptor with index 42, an entry in the array below, and a case in
        // both switches.
        property = new PropertyDescriptor("containerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 0, instance);
        property2 = new PropertyDescriptor("titleContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 1, instance);
        property3 = new PropertyDescriptor("headlineContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 2, instance);
        property4 = new PropertyDescriptor("weekdayContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 3, instance);
        property5 = new PropertyDescriptor("subheadContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 4, instance);
        property6 = new PropertyDescriptor("navigationContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 5, instance);
        property7 = new PropertyDescriptor("yearContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 6, instance);
        // Indices 6 to 12 cover the year colors; the names here must match the property names the
        // descriptor consumer looks up.
        property8 = new PropertyDescriptor("disabledYearContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 7, instance);
        property9 = new PropertyDescriptor("currentYearContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 8, instance);
        property10 = new PropertyDescriptor("selectedYearContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 9, instance);
        property11 = new PropertyDescriptor("disabledSelectedYearContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 10, instance);
        property12 = new PropertyDescriptor("selectedYearContainerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 11, instance);
        property13 = new PropertyDescriptor("disabledSelectedYearContainerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 12, instance);
        // Indices 13 to 22 cover the day, today and selection-range colors.
        property14 = new PropertyDescriptor("dayContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 13, instance);
        property15 = new PropertyDescriptor("disabledDayContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 14, instance);
        property16 = new PropertyDescriptor("selectedDayContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 15, instance);
        property17 = new PropertyDescriptor("disabledSelectedDayContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 16, instance);
        property18 = new PropertyDescriptor("selectedDayContainerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 17, instance);
        property19 = new PropertyDescriptor("disabledSelectedDayContainerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 18, instance);
        property20 = new PropertyDescriptor("todayContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 19, instance);
        property21 = new PropertyDescriptor("todayDateBorderColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 20, instance);
        property22 = new PropertyDescriptor("dayInSelectionRangeContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 21, instance);
        property23 = new PropertyDescriptor("dayInSelectionRangeContainerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 22, instance);
        property24 = new PropertyDescriptor("dividerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 23, instance);
        // Indices 24 to 28 cover the clock dial and selector colors, after dividerColor at index
        // 23.
        property25 = new PropertyDescriptor("clockDialColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 24, instance);
        property26 = new PropertyDescriptor("clockDialSelectedContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 25, instance);
        property27 = new PropertyDescriptor("clockDialContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 26, instance);
        property28 = new PropertyDescriptor("clockDialUnselectedContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 27, instance);
        property29 = new PropertyDescriptor("selectorColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 28, instance);
        // Indices 29 to 35 cover the period selector colors.
        property30 = new PropertyDescriptor("periodSelectorBorderColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 29, instance);
        property31 = new PropertyDescriptor("periodSelectorSelectedContainerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 30, instance);
        property32 = new PropertyDescriptor("periodSelectorContainerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 31, instance);
        property33 = new PropertyDescriptor("periodSelectorUnselectedContainerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 32, instance);
        property34 = new PropertyDescriptor("periodSelectorSelectedContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 33, instance);
        property35 = new PropertyDescriptor("periodSelectorContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 34, instance);
        property36 = new PropertyDescriptor("periodSelectorUnselectedContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 35, instance);
        // Indices 36 to 41 cover the time selector colors.
        property37 = new PropertyDescriptor("timeSelectorSelectedContainerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 36, instance);
        property38 = new PropertyDescriptor("timeSelectorContainerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 37, instance);
        property39 = new PropertyDescriptor("timeSelectorUnselectedContainerColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 38, instance);
        property40 = new PropertyDescriptor("timeSelectorSelectedContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 39, instance);
        property41 = new PropertyDescriptor("timeSelectorContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 40, instance);
        // Index 41 is the highest, so the valid range for both getProperty and setProperty is 0 to
        // 41.
        property42 = new PropertyDescriptor("timeSelectorUnselectedContentColor", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(Color.class, true, null), 41, instance);
        Class<DateTimePickerColorOverrides> clazz = DateTimePickerColorOverrides.class;
        // The class itself carries one RecordAnnotation spec, built with the same numeric and
        // default arguments as each property's Field spec.
        AnnotationSpec[] annotations = {new AnnotationSpec(RecordAnnotation.class, 21, AnnotationDefaults.NONE)};
        // Array position equals the index given to each descriptor; for example, position 23 holds
        // dividerColor with index 23. Reordering this array without renumbering would break that
        // match.
        PropertyDescriptor[] properties = {property, property2, property3, property4, property5, property6, property7, property8, property9, property10, property11, property12, property13, property14, property15, property16, property17, property18, property19, property20, property21, property22, property23, property24, property25, property26, property27, property28, property29, property30, property31, property32, property33, property34, property35, property36, property37, property38, property39, property40, property41, property42};
        // No class-level annotations beyond the spec above, so the shared empty constant is
        // passed.
        ClassAnnotation[] classAnnotations = EmptyAnnotations.EMPTY;
        // Assigned last, after all descriptors exist, so the field is only set once every property
        // is in place.
        descriptor = new ClassDescriptor(clazz, annotations, properties, classAnnotations);
    }
    /**
     * Returns the color stored under the index, using the getter for that property. The instance
     * must be a DateTimePickerColorOverrides; any other type fails the cast with a
     * ClassCastException. The result may be null when the color was never set or was set to null.
     */
    @Override
    public final Object getProperty(int index, Object instance) {
        // Each case returns at once, so only an index with no case reaches the error report after
        // the switch. The cast happens inside each case; an out-of-range index never touches the
        // instance.
        switch (index) {
            case 0: {
                // Reads go through the getter, while setProperty writes the field directly, so
                // reads and writes use different paths on the same object. A null instance passes
                // the cast and then throws NullPointerException on the call.
                return ((DateTimePickerColorOverrides)instance).getContainerColor();
            }
            case 1: {
                return ((DateTimePickerColorOverrides)instance).getTitleContentColor();
            }
            case 2: {
                return ((DateTimePickerColorOverrides)instance).getHeadlineContentColor();
            }
            case 3: {
                return ((DateTimePickerColorOverrides)instance).getWeekdayContentColor();
            }
            case 4: {
                return ((DateTimePickerColorOverrides)instance).getSubheadContentColor();
            }
            case 5: {
                return ((DateTimePickerColorOverrides)instance).getNavigationContentColor();
            }
            case 6: {
                return ((DateTimePickerColorOverrides)instance).getYearContentColor();
            }
            case 7: {
                return ((DateTimePickerColorOverrides)instance).getDisabledYearContentColor();
            }
            case 8: {
                return ((DateTimePickerColorOverrides)instance).getCurrentYearContentColor();
            }
            case 9: {
                return ((DateTimePickerColorOverrides)instance).getSelectedYearContentColor();
            }
            case 10: {
                return ((DateTimePickerColorOverrides)instance).getDisabledSelectedYearContentColor();
            }
            case 11: {
                return ((DateTimePickerColorOverrides)instance).getSelectedYearContainerColor();
            }
            case 12: {
                return ((DateTimePickerColorOverrides)instance).getDisabledSelectedYearContainerColor();
            }
            // Index 13 begins the day colors; for example, getProperty(13, overrides) returns
            // getDayContentColor(), matching the descriptor named dayContentColor.
            case 13: {
                return ((DateTimePickerColorOverrides)instance).getDayContentColor();
            }
            case 14: {
                return ((DateTimePickerColorOverrides)instance).getDisabledDayContentColor();
            }
            case 15: {
                return ((DateTimePickerColorOverrides)instance).getSelectedDayContentColor();
            }
            case 16: {
                return ((DateTimePickerColorOverrides)instance).getDisabledSelectedDayContentColor();
            }
            case 17: {
                return ((DateTimePickerColorOverrides)instance).getSelectedDayContainerColor();
            }
            case 18: {
                return ((DateTimePickerColorOverrides)instance).getDisabledSelectedDayContainerColor();
            }
            case 19: {
                return ((DateTimePickerColorOverrides)instance).getTodayContentColor();
            }
            case 20: {
                return ((DateTimePickerColorOverrides)instance).getTodayDateBorderColor();
            }
            case 21: {
                return ((DateTimePickerColorOverrides)instance).getDayInSelectionRangeContentColor();
            }
            case 22: {
                return ((DateTimePickerColorOverrides)instance).getDayInSelectionRangeContainerColor();
            }
            case 23: {
                return ((DateTimePickerColorOverrides)instance).getDividerColor();
            }
            case 24: {
                return ((DateTimePickerColorOverrides)instance).getClockDialColor();
            }
            case 25: {
                return ((DateTimePickerColorOverrides)instance).getClockDialSelectedContentColor();
            }
            case 26: {
                return ((DateTimePickerColorOverrides)instance).getClockDialContentColor();
            }
            case 27: {
                return ((DateTimePickerColorOverrides)instance).getClockDialUnselectedContentColor();
            }
            // Index 28, selectorColor, sits between the clock dial group and the period selector
            // group.
            case 28: {
                return ((DateTimePickerColorOverrides)instance).getSelectorColor();
            }
            case 29: {
                return ((DateTimePickerColorOverrides)instance).getPeriodSelectorBorderColor();
            }
            case 30: {
                return ((DateTimePickerColorOverrides)instance).getPeriodSelectorSelectedContainerColor();
            }
            case 31: {
                return ((DateTimePickerColorOverrides)instance).getPeriodSelectorContainerColor();
            }
            case 32: {
                return ((DateTimePickerColorOverrides)instance).getPeriodSelectorUnselectedContainerColor();
            }
            case 33: {
                return ((DateTimePickerColorOverrides)instance).getPeriodSelectorSelectedContentColor();
            }
            case 34: {
                return ((DateTimePickerColorOverrides)instance).getPeriodSelectorContentColor();
            }
            case 35: {
                return ((DateTimePickerColorOverrides)instance).getPeriodSelectorUnselectedContentColor();
            }
            case 36: {
                return ((DateTimePickerColorOverrides)instance).getTimeSelectorSelectedContainerColor();
            }
            case 37: {
                return ((DateTimePickerColorOverrides)instance).getTimeSelectorContainerColor();
            }
            case 38: {
                return ((DateTimePickerColorOverrides)instance).getTimeSelectorUnselectedContainerColor();
            }
            case 39: {
                return ((DateTimePickerColorOverrides)instance).getTimeSelectorSelectedContentColor();
            }
            case 40: {
                return ((DateTimePickerColorOverrides)instance).getTimeSelectorContentColor();
            }
            // The last valid index; any value above 41 or below 0 drops out of the switch.
            case 41: {
                return ((DateTimePickerColorOverrides)instance).getTimeSelectorUnselectedContentColor();
            }
        }
        // Converts the index to text for the report; for example, index 42 gives the message "42".
        // Because no case ran, a null or wrong-type instance is not detected on this path.
        Logger.reportError(String.valueOf(index));
        // A valid index also returns null for an unset color, so a null result alone does not show
        // whether the index was valid.
        return null;
    }

    /**
     * Writes value into the field for the index. A null value passes the Color cast and is stored as
     * null, clearing that override. A non-null value of any other type throws ClassCastException
     * before anything is stored, so a failed call leaves the object unchanged. The instance must
     * be a DateTimePickerColorOverrides.
     */
    @Override
    public final void setProperty(Object instance, int index, Object value) {
        // The parameter order differs from getProperty: here the instance comes first and the
        // index second. As in getProperty, only the matching case casts the instance.
        switch (index) {
            case 0: {
                ((DateTimePickerColorOverrides)instance).containerColor = (Color)value;
                // Without this return, control would fall into case 1 and store the same value in
                // titleContentColor too, then continue through every later case and reach the
                // error report.
                return;
            }

            // The instance cast runs before the value cast, so a wrong-type instance throws
            // ClassCastException even when the value is valid. A null instance throws
            // NullPointerException after the value cast succeeds.
            case 1: {
                ((DateTimePickerColorOverrides)instance).titleContentColor = (Color)value;
                return;
            }
            case 2: {
                ((DateTimePickerColorOverrides)instance).headlineContentColor = (Color)value;
                return;
            }
            case 3: {
                ((DateTimePickerColorOverrides)instance).weekdayContentColor = (Color)value;
                return;
            }
            case 4: {
                ((DateTimePickerColorOverrides)instance).subheadContentColor = (Color)value;
                return;
            }
            case 5: {
                ((DateTimePickerColorOverrides)instance).navigationContentColor = (Color)value;
                return;
            }
            case 6: {
                ((DateTimePickerColorOverrides)instance).yearContentColor = (Color)value;
                return;
            }
            case 7: {
                ((DateTimePickerColorOverrides)instance).disabledYearContentColor = (Color)value;
                return;
            }
            case 8: {
                ((DateTimePickerColorOverrides)instance).currentYearContentColor = (Color)value;
                return;
            }
            case 9: {
                ((DateTimePickerColorOverrides)instance).selectedYearContentColor = (Color)value;
                return;
            }
            case 10: {
                ((DateTimePickerColorOverrides)instance).disabledSelectedYearContentColor = (Color)value;
                return;
            }
            case 11: {
                ((DateTimePickerColorOverrides)instance).selectedYearContainerColor = (Color)value;
                return;
            }
            case 12: {
                ((DateTimePickerColorOverrides)instance).disabledSelectedYearContainerColor = (Color)value;
                return;
            }
            // Index 13 writes dayContentColor; for example, setProperty(overrides, 13, null)
            // clears that one override and leaves the other 41 fields alone.
            case 13: {
                ((DateTimePickerColorOverrides)instance).dayContentColor = (Color)value;
                return;
            }
            case 14: {
                ((DateTimePickerColorOverrides)instance).disabledDayContentColor = (Color)value;
                return;
            }
            case 15: {
                ((DateTimePickerColorOverrides)instance).selectedDayContentColor = (Color)value;
                return;
            }
            case 16: {
                ((DateTimePickerColorOverrides)instance).disabledSelectedDayContentColor = (Color)value;
                return;
            }
            case 17: {
                ((DateTimePickerColorOverrides)instance).selectedDayContainerColor = (Color)value;
                return;
            }
            case 18: {
                ((DateTimePickerColorOverrides)instance).disabledSelectedDayContainerColor = (Color)value;
                return;
            }
            case 19: {
                ((DateTimePickerColorOverrides)instance).todayContentColor = (Color)value;
                return;
            }
            case 20: {
                ((DateTimePickerColorOverrides)instance).todayDateBorderColor = (Color)value;
                return;
            }
            case 21: {
                ((DateTimePickerColorOverrides)instance).dayInSelectionRangeContentColor = (Color)value;
                return;
            }
            case 22: {
                ((DateTimePickerColorOverrides)instance).dayInSelectionRangeContainerColor = (Color)value;
                return;
            }
            case 23: {
                ((DateTimePickerColorOverrides)instance).dividerColor = (Color)value;
                return;
            }
            case 24: {
                ((DateTimePickerColorOverrides)instance).clockDialColor = (Color)value;
                return;
            }
            case 25: {
                ((DateTimePickerColorOverrides)instance).clockDialSelectedContentColor = (Color)value;
                return;
            }
            case 26: {
                ((DateTimePickerColorOverrides)instance).clockDialContentColor = (Color)value;
                return;
            }
            case 27: {
                ((DateTimePickerColorOverrides)instance).clockDialUnselectedContentColor = (Color)value;
                return;
            }
            case 28: {
                ((DateTimePickerColorOverrides)instance).selectorColor = (Color)value;
                return;
            }
            case 29: {
                ((DateTimePickerColorOverrides)instance).periodSelectorBorderColor = (Color)value;
                return;
            }
            case 30: {
                ((DateTimePickerColorOverrides)instance).periodSelectorSelectedContainerColor = (Color)value;
                return;
            }
            case 31: {
                ((DateTimePickerColorOverrides)instance).periodSelectorContainerColor = (Color)value;
                return;
            }
            case 32: {
                ((DateTimePickerColorOverrides)instance).periodSelectorUnselectedContainerColor = (Color)value;
                return;
            }
            case 33: {
                ((DateTimePickerColorOverrides)instance).periodSelectorSelectedContentColor = (Color)value;
                return;
            }
            case 34: {
                ((DateTimePickerColorOverrides)instance).periodSelectorContentColor = (Color)value;
                return;
            }
            case 35: {
                ((DateTimePickerColorOverrides)instance).periodSelectorUnselectedContentColor = (Color)value;
                return;
            }
            case 36: {
                ((DateTimePickerColorOverrides)instance).timeSelectorSelectedContainerColor = (Color)value;
                return;
            }
            case 37: {
                ((DateTimePickerColorOverrides)instance).timeSelectorContainerColor = (Color)value;
                return;
            }
            case 38: {
                ((DateTimePickerColorOverrides)instance).timeSelectorUnselectedContainerColor = (Color)value;
                return;
            }
            case 39: {
                ((DateTimePickerColorOverrides)instance).timeSelectorSelectedContentColor = (Color)value;
                return;
            }
            case 40: {
                ((DateTimePickerColorOverrides)instance).timeSelectorContentColor = (Color)value;
                return;
            }
            // The last valid index; each case writes exactly one field, so one call never changes
            // more than one color.
            case 41: {
                ((DateTimePickerColorOverrides)instance).timeSelectorUnselectedContentColor = (Color)value;
                return;
            }
        }
        // An out-of-range index is reported the same way as in getProperty, and no field of the
        // instance is changed.
        Logger.reportError(String.valueOf(index));
    }
}
