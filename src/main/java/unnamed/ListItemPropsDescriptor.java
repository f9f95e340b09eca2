package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.ListItemColors;
import expo.modules.ui.ListItemProps;

import java.util.List;
import java.util.Map;

/**
 * Reflective accessor for ListItemProps: property indices 0 to 3 in the descriptor must match the
 * cases in getPropertyValue and setPropertyValue.
 */
public final class ListItemPropsDescriptor implements PropertyAccessor {
    public static final ClassDescriptor INSTANCE_DESCRIPTOR;

    static {
        ListItemPropsDescriptor accessor = new ListItemPropsDescriptor();

        AnnotationSpec annotation = new AnnotationSpec(RecordAnnotation.class, 21, AnnotationDefaults.NONE);

        // Array order fixes each property's index; reordering requires changing both accessor
        // switches.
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
        // The true flag marks colors as nullable; the setter accepts null for it.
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

        // Eight placeholder annotations, one per slot the descriptor expects.
        ClassAnnotation[] classAnnotations = new ClassAnnotation[] {
                new ClassAnnotation(), new ClassAnnotation(),
                new ClassAnnotation(), new ClassAnnotation(),
                new ClassAnnotation(), new ClassAnnotation(),
                new ClassAnnotation(), new ClassAnnotation()
        };
        Class<?> propsClass = ListItemProps.class;
        INSTANCE_DESCRIPTOR = new ClassDescriptor(propsClass, new AnnotationSpec[] {annotation}, properties, classAnnotations);
    }

    @Override
    public final Object getProperty(int i, Object obj) {
        // An unknown index is reported through Logger and yields null instead of throwing.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        Logger.reportError(String.valueOf(i));
                        return null;
                    }

                    obj.getClass();
                    return ((ListItemProps) obj).getModifiers();
                }

                obj.getClass();
                return ((ListItemProps) obj).getColors();
            }

            obj.getClass();
            return ((ListItemProps) obj).getShadowElevation();
        }

        obj.getClass();
        return ((ListItemProps) obj).getTonalElevation();
    }

    @Override
    public final void setProperty(Object obj, int i, Object obj2) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        Logger.reportError(String.valueOf(i));
                        return;
                    }

                    ListItemProps props = (ListItemProps) obj;
                    obj2.getClass();
                    props.modifiers = (List) obj2;
                    return;
                }

                ((ListItemProps) obj).colors = (ListItemColors) obj2;
                return;
            }

            ((ListItemProps) obj).shadowElevation = (Float) obj2;
            return;
        }

        ((ListItemProps) obj).tonalElevation = (Float) obj2;
    }
}
