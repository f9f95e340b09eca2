/*
 * Record metadata for FillMaxHeightParams with one Field-annotated float property, fraction, at
 * index 0. getProperty and setProperty read and write that field by index, and they log any other
 * index through Logger.reportError.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.FillMaxHeightParams;

public final class FillMaxHeightDescriptor implements PropertyAccessor {

    public static final ClassDescriptor DESCRIPTOR;

    static {
        FillMaxHeightDescriptor descriptor = new FillMaxHeightDescriptor();
        AnnotationSpec[] classAnnotations = {new AnnotationSpec(RecordAnnotation.class, 21, AnnotationDefaults.NONE)};

        // Index 0 here must match the case 0 used by both accessors.
        PropertyDescriptor p0 = new PropertyDescriptor(
                "fraction",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)},
                TypeDescriptors.FLOAT,
                0, descriptor);

        // Five default ClassAnnotation entries are created and passed to the descriptor.
        ClassAnnotation[] extra = new ClassAnnotation[5];
        for (int i = 0; i < extra.length; i++) {
            extra[i] = new ClassAnnotation();
        }

        DESCRIPTOR = new ClassDescriptor(FillMaxHeightParams.class, classAnnotations, new PropertyDescriptor[]{p0}, extra);
    }

    @Override
    public final Object getProperty(int propertyIndex, Object receiver) {
        switch (propertyIndex) {
            case 0:
                // A null receiver throws NullPointerException before the cast.
                receiver.getClass();
                return ((FillMaxHeightParams) receiver).getFraction();
            default:
                Logger.reportError(String.valueOf(propertyIndex));
                return null;
        }
    }

    @Override
    public final void setProperty(Object receiver, int propertyIndex, Object value) {
        switch (propertyIndex) {
            case 0:
                // A null fraction is rejected with NullPointerException before it is stored.
                value.getClass();
                ((FillMaxHeightParams) receiver).fraction = (Float) value;
                return;
            default:
                Logger.reportError(String.valueOf(propertyIndex));
        }
    }
}
