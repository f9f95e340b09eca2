/*
 * Describes BasicAlertDialogProps to a property-access layer by index. The static block builds one
 * ClassDescriptor that lists "properties" (an ExpoDialogProperties) at index 0 and "modifiers" (a
 * List of Map<String, Dynamic>) at index 1. It registers this accessor as the handler for both.
 * getProperty and setProperty then switch on those same indices and cast the instance to
 * BasicAlertDialogProps. Any other index is reported through Logger; a get returns null and a set
 * changes nothing.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.BasicAlertDialogProps;
import expo.modules.ui.ExpoDialogProperties;

import java.util.List;
import java.util.Map;

public final class AlertDialogPropsAccessor implements PropertyAccessor {
    public static final ClassDescriptor descriptor;

    static {
        AlertDialogPropsAccessor accessor = new AlertDialogPropsAccessor();
        PropertyDescriptor[] properties = new PropertyDescriptor[2];
        AnnotationSpec[] classAnnotations = new AnnotationSpec[1];
        Class<RecordAnnotation> annotationType = RecordAnnotation.class;
        AnnotationDefaults aggregate = AnnotationDefaults.NONE;
        classAnnotations[0] = new AnnotationSpec(annotationType, 21, aggregate);
        AnnotationSpec[] noAnnotations = EmptyAnnotations.NONE;
        TypeDescriptor propertiesType = TypeDescriptors.of(ExpoDialogProperties.class, false, DialogPropertiesInfo.INSTANCE);
        // The index passed here is the id that getProperty and setProperty switch on, so the two
        // must stay in step.
        properties[0] = new PropertyDescriptor("properties", noAnnotations, propertiesType, 0, accessor);
        Class<Map> mapType = Map.class;
        Class<List> listType = List.class;
        TypeDescriptor dynamicType = TypeDescriptors.of(Dynamic.class, false, null);
        // Builds the nested type List<Map<String, Dynamic>> from the inside out: a Map of STRING
        // to Dynamic, wrapped as the single type argument of List.
        TypeDescriptor modifiersType = TypeDescriptors.generic(listType, false, CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.generic(mapType, false, CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.STRING, dynamicType}))}));
        properties[1] = new PropertyDescriptor("modifiers", noAnnotations, modifiersType, 1, accessor);
        ClassAnnotation[] slots = {new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation()};
        descriptor = new ClassDescriptor(BasicAlertDialogProps.class, classAnnotations, properties, slots);
    }

    @Override
    public final Object getProperty(int id, Object instance) {
        // Id 0 reads the properties value and id 1 reads modifiers, matching the descriptor order
        // above.
        if (id == 0) {
            return ((BasicAlertDialogProps) instance).getProperties();
        }
        if (id != 1) {
            Logger.reportError(String.valueOf(id));
            return null;
        }
        return ((BasicAlertDialogProps) instance).getModifiers();
    }

    @Override
    public final void setProperty(Object instance, int id, Object value) {
        // The value is cast without checking, so a value of the wrong type for the id throws
        // ClassCastException.
        if (id == 0) {
            ((BasicAlertDialogProps) instance).properties = (ExpoDialogProperties) value;
        } else if (id != 1) {
            Logger.reportError(String.valueOf(id));
        } else {
            ((BasicAlertDialogProps) instance).modifiers = (List) value;
        }
    }
}
