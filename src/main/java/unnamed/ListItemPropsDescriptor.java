/*
 * Describes the ListItemProps record so that its four properties, tonalElevation, shadowElevation,
 * colors and modifiers, can be read and written by index. The static initializer builds one
 * PropertyDescriptor per property, each holding its index and this accessor, and wraps them with
 * the record annotation in INSTANCE_DESCRIPTOR. getProperty and setProperty map the same indices 0
 * to 3 to fields, so the array order and the branches must stay in step.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.ListItemColors;
import expo.modules.ui.ListItemProps;

import java.util.List;
import java.util.Map;

public final class ListItemPropsDescriptor implements PropertyAccessor {
    public static final ClassDescriptor INSTANCE_DESCRIPTOR;

    static {
        ListItemPropsDescriptor accessor = new ListItemPropsDescriptor();

        AnnotationSpec annotation = new AnnotationSpec(RecordAnnotation.class, 21, AnnotationDefaults.NONE);

        // The index given to each PropertyDescriptor must equal its array slot and the branch
        // number used in getProperty and setProperty.
        PropertyDescriptor[] properties = new PropertyDescriptor[4];

        properties[0] = new PropertyDescriptor(
                "tonalElevation",
                EmptyAnnotations.NONE,
                TypeDescriptors.FLOAT,
                0,
                accessor
        );

        properties[1] = new PropertyDescriptor(
                "shadowElevation",
                EmptyAnnotations.NONE,
                TypeDescriptors.FLOAT,
                1,
                accessor
        );

        Class<?> colorsClass = ListItemColors.class;
        properties[2] = new PropertyDescriptor(
                "colors",
                EmptyAnnotations.NONE,
                TypeDescriptors.of(colorsClass, true, ListItemColorsProvider.INSTANCE),
                2,
                accessor
        );

        Class<?> listClass = List.class;
        Class<?> mapClass = Map.class;
        Class<?> dynamicClass = Dynamic.class;
        // List<Map<key, Dynamic>>
        TypeDescriptor modifiersType = TypeDescriptors.generic(listClass, false, CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.generic(mapClass, false, CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.STRING, TypeDescriptors.of(dynamicClass, false, null)}))}));
        properties[3] = new PropertyDescriptor(
                "modifiers",
                EmptyAnnotations.NONE,
                modifiersType,
                3,
                accessor
        );

        // Eight class annotation entries are created, all with the no-argument constructor.
        ClassAnnotation[] classAnnotations = new ClassAnnotation[] {
                new ClassAnnotation(), new ClassAnnotation(),
                new ClassAnnotation(), new ClassAnnotation(),
                new ClassAnnotation(), new ClassAnnotation(),
                new ClassAnnotation(), new ClassAnnotation()
        };
        Class<?> propsClass = ListItemProps.class;
        INSTANCE_DESCRIPTOR = new ClassDescriptor(propsClass, new AnnotationSpec[] {annotation}, properties, classAnnotations);
    }

    /**
     * Walks nested index checks: 0 is tonalElevation, 1 shadowElevation, 2 colors and 3 modifiers.
     * Any other index, for example 4, is reported through Logger.reportError and gives null.
     */
    @Override
    public final Object getProperty(int index, Object instance) {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        Logger.reportError(String.valueOf(index));
                        return null;
                    }

                    // The getClass call throws NullPointerException for a null instance before the
                    // cast.
                    instance.getClass();
                    return ((ListItemProps) instance).getModifiers();
                }

                instance.getClass();
                return ((ListItemProps) instance).getColors();
            }

            instance.getClass();
            return ((ListItemProps) instance).getShadowElevation();
        }

        instance.getClass();
        return ((ListItemProps) instance).getTonalElevation();
    }

    /**
     * Uses the same index order as getProperty; an unknown index is logged and nothing is written.
     * Each value is cast to the field's type, so a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public final void setProperty(Object instance, int index, Object value) {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        Logger.reportError(String.valueOf(index));
                        return;
                    }

                    ListItemProps props = (ListItemProps) instance;
                    // Only the modifiers branch checks the value for null before assigning it.
                    value.getClass();
                    props.modifiers = (List) value;
                    return;
                }

                ((ListItemProps) instance).colors = (ListItemColors) value;
                return;
            }

            ((ListItemProps) instance).shadowElevation = (Float) value;
            return;
        }

        ((ListItemProps) instance).tonalElevation = (Float) value;
    }
}
