/*
 * Gives indexed get and set access to the one md5 property of InfoOptionsLegacy. The static block
 * registers md5 as property 0, typed Boolean, in a ClassDescriptor along with an instance of this
 * accessor, so callers find the property through the descriptor and then read or write it by index
 * 0.
 */
package unnamed;

import expo.modules.filesystem.legacy.InfoOptionsLegacy;
import expo.modules.kotlin.records.Field;

public final class InfoOptionsLegacyAccessor implements PropertyAccessor {
    public static final ClassDescriptor definition;

    public InfoOptionsLegacyAccessor() {
    }

    @Override
    public final Object getProperty(int index, Object target) {
        // Only index 0 exists; any other index is reported to Logger as its decimal text and
        // yields null instead of throwing.
        if (index != 0) {
            Logger.reportError(String.valueOf(index));
            return null;
        } else {
            return ((InfoOptionsLegacy) target).getMd5();
        }
    }

    @Override
    public final void setProperty(Object target, int index, Object value) {
        // Other indexes are reported and the write is dropped; at index 0 a value that is not a
        // Boolean fails the cast with ClassCastException.
        if (index != 0) {
            Logger.reportError(String.valueOf(index));
        } else {
            ((InfoOptionsLegacy) target).md5 = (Boolean) value;
        }
    }

    static {
        AnnotationSpec[] classAnnotationSpecs = new AnnotationSpec[]{new AnnotationSpec(RecordAnnotation.class, 21, AnnotationDefaults.NONE)};
        ClassAnnotation[] classAnnotations = new ClassAnnotation[5];
        classAnnotations[0] = new ClassAnnotation();
        classAnnotations[1] = new ClassAnnotation();
        classAnnotations[2] = new ClassAnnotation();
        classAnnotations[3] = new ClassAnnotation();
        classAnnotations[4] = new ClassAnnotation();
        definition = new ClassDescriptor(InfoOptionsLegacy.class, classAnnotationSpecs, new PropertyDescriptor[]{new PropertyDescriptor("md5", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.BOOLEAN, 0, new InfoOptionsLegacyAccessor())}, classAnnotations);
    }
}
