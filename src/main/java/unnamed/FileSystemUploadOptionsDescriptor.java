/*
 * Reflection-free record metadata for FileSystemUploadOptions. A static ClassDescriptor lists
 * seven Field-annotated properties with their types and indexes 0 to 6, and points each property
 * back to a single accessor instance. getProperty and setProperty switch on those same indexes to
 * read or write the matching field, so a property's index, its position in the array and its
 * switch case must stay aligned.
 */
package unnamed;

import expo.modules.filesystem.legacy.FileSystemUploadOptions;
import expo.modules.filesystem.legacy.FileSystemUploadType;
import expo.modules.filesystem.legacy.HttpMethod;
import expo.modules.filesystem.legacy.SessionType;
import expo.modules.kotlin.records.Field;

import java.util.Map;

public final class FileSystemUploadOptionsDescriptor implements PropertyAccessor {

    public static final ClassDescriptor DESCRIPTOR;

    static {
        // The one accessor instance is shared by every PropertyDescriptor, which passes its own
        // index back into getProperty and setProperty.
        FileSystemUploadOptionsDescriptor descriptor = new FileSystemUploadOptionsDescriptor();
        AnnotationSpec[] classAnnotations = {new AnnotationSpec(RecordAnnotation.class, 21, AnnotationDefaults.NONE)};

        // Headers and parameters are described as Map<String, String> with the generic flag set to
        // true; the three enum-typed properties pass false.
        PropertyDescriptor p0 = new PropertyDescriptor(
                "headers",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)},
                TypeDescriptors.generic(Map.class, true,
                        CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.STRING, TypeDescriptors.STRING})),
                0, descriptor);

        PropertyDescriptor p1 = new PropertyDescriptor(
                "httpMethod",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)},
                TypeDescriptors.of(HttpMethod.class, false, null),
                1, descriptor);

        PropertyDescriptor p2 = new PropertyDescriptor(
                "sessionType",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)},
                TypeDescriptors.of(SessionType.class, false, null),
                2, descriptor);

        PropertyDescriptor p3 = new PropertyDescriptor(
                "uploadType",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)},
                TypeDescriptors.of(FileSystemUploadType.class, false, null),
                3, descriptor);

        // fieldName and mimeType use OPTIONAL_STRING, and setProperty stores them without a null
        // check.
        PropertyDescriptor p4 = new PropertyDescriptor(
                "fieldName",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)},
                TypeDescriptors.OPTIONAL_STRING,
                4, descriptor);

        PropertyDescriptor p5 = new PropertyDescriptor(
                "mimeType",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)},
                TypeDescriptors.OPTIONAL_STRING,
                5, descriptor);

        PropertyDescriptor p6 = new PropertyDescriptor(
                "parameters",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)},
                TypeDescriptors.generic(Map.class, true,
                        CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.STRING, TypeDescriptors.STRING})),
                6, descriptor);

        // Eleven default ClassAnnotation entries are created and passed to the descriptor
        // alongside the property array.
        ClassAnnotation[] extra = new ClassAnnotation[11];
        for (int i = 0; i < extra.length; i++) {
            extra[i] = new ClassAnnotation();
        }

        // The property array order fixes the indexes used below; adding a property means extending
        // the array, both switches and the index argument together.
        DESCRIPTOR = new ClassDescriptor(FileSystemUploadOptions.class, classAnnotations,
                new PropertyDescriptor[]{p0, p1, p2, p3, p4, p5, p6}, extra);
    }

    @Override
    public final Object getProperty(int propertyIndex, Object receiver) {
        switch (propertyIndex) {
            case 0:
                // getClass() makes a null receiver throw NullPointerException before the cast.
                receiver.getClass();
                return ((FileSystemUploadOptions) receiver).getHeaders();
            case 1:
                receiver.getClass();
                return ((FileSystemUploadOptions) receiver).getHttpMethod();
            case 2:
                receiver.getClass();
                return ((FileSystemUploadOptions) receiver).getSessionType();
            case 3:
                receiver.getClass();
                return ((FileSystemUploadOptions) receiver).getUploadType();
            case 4:
                receiver.getClass();
                return ((FileSystemUploadOptions) receiver).getFieldName();
            case 5:
                receiver.getClass();
                return ((FileSystemUploadOptions) receiver).getMimeType();
            case 6:
                receiver.getClass();
                return ((FileSystemUploadOptions) receiver).getParameters();
            // An unknown index is reported through Logger.reportError with the index as text, and
            // the method returns null instead of throwing.
            default:
                Logger.reportError(String.valueOf(propertyIndex));
                return null;
        }
    }

    @Override
    public final void setProperty(Object receiver, int propertyIndex, Object value) {
        switch (propertyIndex) {
            case 0:
                ((FileSystemUploadOptions) receiver).headers = (Map) value;
                return;
            case 1:
                // A null value throws NullPointerException here, so httpMethod, sessionType and
                // uploadType cannot be cleared through this accessor.
                value.getClass();
                ((FileSystemUploadOptions) receiver).httpMethod = (HttpMethod) value;
                return;
            case 2:
                value.getClass();
                ((FileSystemUploadOptions) receiver).sessionType = (SessionType) value;
                return;
            case 3:
                value.getClass();
                ((FileSystemUploadOptions) receiver).uploadType = (FileSystemUploadType) value;
                return;
            case 4:
                ((FileSystemUploadOptions) receiver).fieldName = (String) value;
                return;
            case 5:
                ((FileSystemUploadOptions) receiver).mimeType = (String) value;
                return;
            case 6:
                ((FileSystemUploadOptions) receiver).parameters = (Map) value;
                return;
            // An out-of-range index only logs, so a bad write leaves the receiver unchanged.
            default:
                Logger.reportError(String.valueOf(propertyIndex));
        }
    }
}
