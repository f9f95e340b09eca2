package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.BasicAlertDialogProps;
import expo.modules.ui.ExpoDialogProperties;

import java.util.List;
import java.util.Map;

public final class AlertDialogPropsAccessor implements PropertyAccessor {
    /**
     * Describes the two properties of BasicAlertDialogProps; the ids given to its properties are
     * what getFieldValue and setFieldValue dispatch on.
     */
    public static final ClassDescriptor descriptor;

    static {
        AlertDialogPropsAccessor accessor = new AlertDialogPropsAccessor();
        PropertyDescriptor[] properties = new PropertyDescriptor[2];
        AnnotationSpec[] classAnnotations = new AnnotationSpec[1];
        Class<RecordAnnotation> annotationType = RecordAnnotation.class;
        AggregateAnnotations aggregate = AggregateAnnotations.INSTANCE;
        // The values 21 and the aggregate marker are passed as given to the annotation spec.
        classAnnotations[0] = new AnnotationSpec(annotationType, 21, aggregate);
        AnnotationSpec[] noAnnotations = Annotations.EMPTY;
        SimpleTypeSpec propertiesType = TypeSpecs.simple(ExpoDialogProperties.class, false, DialogPropertiesInfo.INSTANCE);
        properties[0] = new PropertyDescriptor("properties", noAnnotations, propertiesType, 0, accessor);
        Class<Map> mapType = Map.class;
        Class<List> listType = List.class;
        SimpleTypeSpec dynamicType = TypeSpecs.simple(Dynamic.class, false, null);
        // "modifiers" is typed as a list of maps from the default argument type to Dynamic.
        GenericTypeSpec modifiersType = TypeSpecs.generic(listType, false, vl0.W(new TypeSpec[]{TypeSpecs.generic(mapType, false, vl0.W(new TypeSpec[]{TypeSpecs.DEFAULT_ARGUMENT, dynamicType}))}));
        properties[1] = new PropertyDescriptor("modifiers", noAnnotations, modifiersType, 1, accessor);
        // Six empty slots are passed to the descriptor as given.
        DescriptorSlot[] slots = {new DescriptorSlot(), new DescriptorSlot(), new DescriptorSlot(), new DescriptorSlot(), new DescriptorSlot(), new DescriptorSlot()};
        descriptor = new ClassDescriptor(BasicAlertDialogProps.class, classAnnotations, properties, slots);
    }

    @Override
    public final Object getFieldValue(int id, Object instance) {
        if (id == 0) {
            return ((BasicAlertDialogProps) instance).getProperties();
        }
        if (id != 1) {
            Logger.error(String.valueOf(id));
            return null;
        }
        return ((BasicAlertDialogProps) instance).getModifiers();
    }

    @Override
    public final void setFieldValue(Object instance, int id, Object value) {
        if (id == 0) {
            ((BasicAlertDialogProps) instance).properties = (ExpoDialogProperties) value;
        } else if (id != 1) {
            Logger.error(String.valueOf(id));
        } else {
            ((BasicAlertDialogProps) instance).modifiers = (List) value;
        }
    }
}
