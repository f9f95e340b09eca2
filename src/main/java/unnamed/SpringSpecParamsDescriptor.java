/*
 * Describes the SpringSpecParams record through a ClassDescriptor and reads and writes its fields
 * by position. The static block builds three PropertyDescriptors, each given a position and the
 * same accessor instance. getProperty and setProperty switch on that position, so 0 dampingRatio,
 * 1 stiffness and 2 visibilityThreshold must stay in step with the descriptors.
 */
package unnamed;

import java.util.Objects;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.convertibles.SpringSpecParams;

public final class SpringSpecParamsDescriptor implements PropertyAccessor {
    public static final ClassDescriptor descriptor;

    static {
        // One accessor instance serves all three properties, since each descriptor is handed this
        // same object.
        SpringSpecParamsDescriptor accessor = new SpringSpecParamsDescriptor();
        PropertyDescriptor[] properties = new PropertyDescriptor[3];
        AnnotationSpec[] classAnnotations = new AnnotationSpec[1];
        Class<RecordAnnotation> annotationClass = RecordAnnotation.class;
        AnnotationDefaults arguments = AnnotationDefaults.NONE;
        classAnnotations[0] = new AnnotationSpec(annotationClass, 21, arguments);
        AnnotationSpec[] dampingRatioAnnotations = {new AnnotationSpec(Field.class, 21, arguments)};
        // dampingRatio and stiffness share the non-nullable float type, and only
        // visibilityThreshold takes the nullable one; this matches the null checks in setProperty.
        TypeDescriptor floatType = TypeDescriptors.FLOAT;
        properties[0] = new PropertyDescriptor("dampingRatio", dampingRatioAnnotations, floatType, 0, accessor);
        AnnotationSpec[] stiffnessAnnotations = {new AnnotationSpec(Field.class, 21, arguments)};
        properties[1] = new PropertyDescriptor("stiffness", stiffnessAnnotations, floatType, 1, accessor);
        AnnotationSpec[] visibilityThresholdAnnotations = {new AnnotationSpec(Field.class, 21, arguments)};
        TypeDescriptor nullableFloatType = TypeDescriptors.nullableFloat;
        properties[2] = new PropertyDescriptor("visibilityThreshold", visibilityThresholdAnnotations, nullableFloatType, 2, accessor);
        ClassAnnotation[] entries = {new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation()};
        descriptor = new ClassDescriptor(SpringSpecParams.class, classAnnotations, properties, entries);
    }

    @Override
    public final Object getProperty(int index, Object instance) {
        if (index != 0) {
            if (index == 1) {
                Objects.requireNonNull(instance);
                return ((SpringSpecParams) instance).getStiffness();
            }
            if (index == 2) {
                Objects.requireNonNull(instance);
                return ((SpringSpecParams) instance).getVisibilityThreshold();
            }
            Logger.reportError(String.valueOf(index));
            return null;
        }
        Objects.requireNonNull(instance);
        return ((SpringSpecParams) instance).getDampingRatio();
    }

    @Override
    public final void setProperty(Object instance, int index, Object value) {
        if (index == 0) {
            SpringSpecParams params = (SpringSpecParams) instance;
            Objects.requireNonNull(value);
            params.dampingRatio = (Float) value;
        } else if (index == 1) {
            SpringSpecParams params = (SpringSpecParams) instance;
            Objects.requireNonNull(value);
            params.stiffness = (Float) value;
        } else if (index != 2) {
            Logger.reportError(String.valueOf(index));
        } else {
            ((SpringSpecParams) instance).visibilityThreshold = (Float) value;
        }
    }
}
